/*
 * OkHttp interceptor that adds bearer token, JSON content type, platform, app version, language
 * and OS release headers to every request before passing it on. Token and language are read from
 * the lazily resolved preferences on each call, so a change applies from the next request. The
 * version name comes from a Koin scope property.
 */
package network.interceptors;

import android.os.Build;

import kotlin.Lazy;

import org.koin.core.scope.Scope;

import preferences.AppPreferences;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeadersInterceptor implements Interceptor {
    public final Scope scope;
    public final Lazy sessionLazy;

    public HeadersInterceptor(Scope scope, Lazy sessionLazy) {
        this.scope = scope;
        this.sessionLazy = sessionLazy;
    }

    @Override
    public Response intercept(Chain chain) {
        try {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();

            // addHeader appends, so a header the request already carries is kept alongside this
            // one.
            builder.addHeader("Authorization", "Bearer " +
                    ((AppPreferences) sessionLazy.getValue()).getUserToken());
            builder.addHeader("Content-Type", "application/json");
            builder.addHeader("SYSTEM", "android");
            builder.addHeader(
                    "APP-VERSION", (String) scope.getProperty("version_name")
            );

            builder.addHeader("App-Language",
                    ((AppPreferences) sessionLazy.getValue()).getAppLanguage());
            builder.addHeader("OS-VERSION",
                    Build.VERSION.RELEASE);
            return chain.proceed(builder.build());
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, because intercept here declares no
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
