package network.interceptors;

import chain.Chain;

import httpclient.Interceptor;
import httpclient.ServiceConfig;
import httpclient.ServiceInfo;

/**
 * Sends a token fixed at construction instead of reading it per request.
 */
public final class TokenHeaderInterceptor implements Interceptor {
    public final String token;

    public TokenHeaderInterceptor(String token) {
        this.token = token;
    }

    @Override
    public ServiceConfig intercept(Chain chain) {
        ServiceInfo request = chain.request;
        ServiceInfo.Builder builder = new ServiceInfo.Builder(request);
        builder.header("X-Auth", token);
        builder.header("Content-type", "application/json");
        // The copy keeps the original method and body.
        builder.method(request.method, request.body);
        return chain.proceed(builder.build());
    }
}
