/*
 * OkHttp interceptor that stamps each request with the fixed X-Auth token given at construction
 * and a JSON content type.
 */
package network.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TokenHeaderInterceptor implements Interceptor {
    public final String token;

    public TokenHeaderInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // header() replaces any existing values of the same name, unlike addHeader.
        builder.header("X-Auth", token);
        builder.header("Content-type", "application/json");
        // Sets the original method and body again, leaving both as they were.
        builder.method(request.method(), request.body());
        return chain.proceed(builder.build());
    }
}
