package com.zenvinia.mytaxi.mvvm.errorMessage;

import java.util.HashMap;
import java.util.Iterator;

import jl.b_2;
import jl.d_2;
import jl.t_2;

import app.entity.ErrorMessageEntity;

import org.json.JSONException;
import org.json.JSONObject;

import vj.z_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a JSON body of translated error messages into ErrorMessageEntity rows, one for each
 * top-level key.
 */
public final class ErrorMessageCallback implements d_2<z_2>
{
	private final String locale;
	private final ErrorMessageViewModel viewModel;
	
	public ErrorMessageCallback(String locale, ErrorMessageViewModel viewModel)
	{
		this.locale = locale;
		this.viewModel = viewModel;
	}
	
	@Override
	public final void b(b_2<z_2> call, Throwable t)
	{
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(t, "t");
	}
	
	@Override
	public final void a(b_2<z_2> call, t_2<z_2> response)
	{
		try
		{
			Intrinsics.checkNotNullParameter(call, "call");
			Intrinsics.checkNotNullParameter(response, "response");
			z_2 body = response.b;
			// A null body stores nothing.
			if (body != null)
			{
				String currentLocale = locale;
				ErrorMessageViewModel viewModel = this.viewModel;
				JSONObject object = new JSONObject(body.x());
				HashMap map = new HashMap();
				Iterator<String> iter = object.keys();
				Intrinsics.checkNotNullExpressionValue(iter, "result.keys()");
				while (iter.hasNext())
				{
					String key = iter.next();
					try
					{
						// Each key must map to an object that holds a string for the current
						// locale and strings for en, ru and uz. If any of them is missing, the
						// JSONException skips only that key and the loop goes on.
						JSONObject jsonObject = object.getJSONObject(key);
						Intrinsics.checkNotNullExpressionValue(key, "key");
						String string = jsonObject.getString(currentLocale);
						Intrinsics.checkNotNullExpressionValue(string, "tr.getString(currentLocale)");
						map.put(key, string);
						ErrorMessageEntity entity = new ErrorMessageEntity(key, jsonObject.getString("en"), jsonObject.getString("ru"), jsonObject.getString("uz"), 1);
						viewModel.getClass();
						ka.a_2.S(z9.d_2.I(viewModel), null, null, new ErrorMessageViewModel$saveErrorMessage$1(viewModel, entity, null), 3);
					}
					catch (JSONException e)
					{
					}
				}
			}
		}
		catch (Throwable thrown)
		{
			// Errors outside the per-key catch, such as a body that is not a JSON object, are
			// rethrown unchanged.
			throw sneakyThrow(thrown);
		}
	}
	
	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
