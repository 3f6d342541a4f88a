package network.interceptors;

import chain.Chain;

import android.os.Build;

import dependency.LazyDependency;

import org.koin.core.scope.Scope;

import preferences.AppPreferences;

import httpclient.Interceptor;
import httpclient.ServiceConfig;
import httpclient.ServiceInfo;

/**
 * Adds auth, content-type and app/device headers to every request before passing it on.
 */
public final class HeadersInterceptor implements Interceptor {
    public final Scope scope;
    public final LazyDependency sessionLazy;

    public HeadersInterceptor(Scope scope, LazyDependency sessionLazy) {
        this.scope = scope;
        this.sessionLazy = sessionLazy;
    }

    @Override
    public ServiceConfig intercept(Chain chain) {
        try {
            ServiceInfo request = chain.request;
            ServiceInfo.Builder builder = new ServiceInfo.Builder(request);

            // The token is read on every request, so a new session token applies at once; a null
            // token sends "Bearer null".
            builder.addHeader("Authorization", "Bearer " +
                    ((AppPreferences) sessionLazy.getValue()).getToken());
            builder.addHeader("Content-Type", "application/json");
            builder.addHeader("SYSTEM", "android");
            builder.addHeader(
                    "APP-VERSION", (String) scope.getProperty("version_name")
            );

            builder.addHeader("App-Language",
                    ((AppPreferences) sessionLazy.getValue()).getLanguage());
            builder.addHeader("OS-VERSION",
                    Build.VERSION.RELEASE);
            return chain.proceed(builder.build());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
