/*
 * Handles the Retrofit reply that carries translated error messages. The body is a JSON object
 * whose keys each map to an object of per-language strings, and every key that has the current
 * locale plus en, ru and uz is saved through the view model as an ErrorMessageEntity. Network
 * failures are ignored.
 */
package com.zenvinia.mytaxi.mvvm.errorMessage;

import java.util.HashMap;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.entity.ErrorMessageEntity;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageCallback implements Callback<ResponseBody>
{
	private final String locale;
	private final ErrorMessageViewModel viewModel;
	
	public ErrorMessageCallback(String locale, ErrorMessageViewModel viewModel)
	{
		this.locale = locale;
		this.viewModel = viewModel;
	}
	
	@Override
	public final void onFailure(Call<ResponseBody> call, Throwable t)
	{
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(t, "t");
	}
	
	@Override
	public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
	{
		try
		{
			Intrinsics.checkNotNullParameter(call, "call");
			Intrinsics.checkNotNullParameter(response, "response");
			ResponseBody body = response.body();
			// Retrofit leaves body() null for unsuccessful responses, so nothing is saved then.
			if (body != null)
			{
				String currentLocale = locale;
				ErrorMessageViewModel viewModel = this.viewModel;
				// A body that is not a JSON object throws here, and the outer catch rethrows it
				// unchecked out of onResponse.
				JSONObject object = new JSONObject(body.string());
				HashMap map = new HashMap();
				Iterator<String> iter = object.keys();
				Intrinsics.checkNotNullExpressionValue(iter, "result.keys()");
				while (iter.hasNext())
				{
					String key = iter.next();
					// A key whose value is not an object, or that lacks the locale or any of en,
					// ru and uz, throws JSONException and is skipped without stopping the loop.
					try
					{
						JSONObject jsonObject = object.getJSONObject(key);
						Intrinsics.checkNotNullExpressionValue(key, "key");
						String string = jsonObject.getString(currentLocale);
						Intrinsics.checkNotNullExpressionValue(string, "tr.getString(currentLocale)");
						map.put(key, string);
						ErrorMessageEntity entity = new ErrorMessageEntity(key, jsonObject.getString("en"), jsonObject.getString("ru"), jsonObject.getString("uz"), 1);
						viewModel.getClass();
						viewModel.saveErrorMessage(entity);
					}
					catch (JSONException e)
					{
					}
				}
			}
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}
	
	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Erasure makes the cast to T unchecked, so the original throwable is thrown as is.
		throw (T) thrown;
	}
}
