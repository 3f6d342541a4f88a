/*
 * Retrofit callback for a settings request. When a response is delivered, it clears the
 * language-changed flag in the repository's preference storage. When the call fails, the flag is
 * left as it was.
 */
package api.repository;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import okhttp3.ResponseBody;


public final class SettingsUpdateCallback implements Callback<ResponseBody> {
    public final UserRepository repository;

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Retrofit calls onResponse for any HTTP status, error codes included, so any delivered
        // response clears the flag.
        this.repository.settings.setLanguageChanged(false);
    }

    public SettingsUpdateCallback(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
