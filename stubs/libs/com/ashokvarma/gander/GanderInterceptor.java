// Stand-in for com.ashokvarma.gander.GanderInterceptor (Gander HTTP inspector, not served): passes
// each request on unchanged; it keeps no log and shows no notification.
package com.ashokvarma.gander;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class GanderInterceptor implements Interceptor {
    private boolean showNotification;
    private long maxContentLength = 250000L;

    public GanderInterceptor(Context context) {
    }

    public GanderInterceptor showNotification(boolean sticky) {
        showNotification = sticky;
        return this;
    }

    public GanderInterceptor maxContentLength(long max) {
        maxContentLength = max;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
