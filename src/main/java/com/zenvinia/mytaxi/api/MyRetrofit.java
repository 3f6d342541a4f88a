/*
 * Builds Retrofit clients for the API from a Settings object. Each call creates a new OkHttpClient
 * with an optional Gander inspector, a header-adding interceptor and a body logger, then points
 * the shared static Retrofit.Builder at settings.getEndpoint(). initRetrofit returns a plain
 * Retrofit, and initRetrofitCoroutine also registers a coroutine call adapter. Both methods
 * configure the same static builder, so each call's baseUrl and client replace the ones set
 * before.
 */
package com.zenvinia.mytaxi.api;

import com.ashokvarma.gander.GanderInterceptor;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;
import com.zenvinia.mytaxi.application.App;
import com.zenvinia.mytaxi.util.Settings;

import android.content.pm.ApplicationInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRetrofit {
    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .addConverterFactory(
                            GsonConverterFactory.create(
                                    new GsonBuilder()
                                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                            .create()
                            )
                    );

    private static final String TAG = "MyRetrofit";
    public static Settings settings;

    public Retrofit initRetrofit(Settings settings) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The Gander interceptor and its notification are added only when settings.getGander() is
        // true.
        if (settings.getGander()) {
            builder.addInterceptor(new GanderInterceptor(App.Companion.getContext())
                    .showNotification(true));
        }
        // Application interceptors run in the order they are added, so the logger added after this
        // one sees these headers.
        builder.addInterceptor(chain -> {
            Request original = chain.request();
            // The token and language are read from settings on every request, not once when the
            // client is built; the token is sent as a Bearer Authorization header.
            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Authorization", "Bearer " + settings.getUserToken())
                    .addHeader("Content-Type", "application/json")
                    .addHeader("SYSTEM", "android")
                    .addHeader("APP-VERSION", "5.1.19")
                    .addHeader("App-Language", settings.getLanguage());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        });
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only in debuggable builds; otherwise the
        // logger is present but silent.
        logging.setLevel(isDebuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(logging);
        // Connect, read and write each allow 150 seconds before the call fails.
        builder.connectTimeout(150, TimeUnit.SECONDS);
        builder.readTimeout(150, TimeUnit.SECONDS);
        builder.writeTimeout(150, TimeUnit.SECONDS);
        return MyRetrofit.builder.baseUrl(settings.getEndpoint()).client(builder.build()).build();
    }

    public Retrofit initRetrofitCoroutine(Settings settings) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if (settings.getGander()) {
            builder.addInterceptor(new GanderInterceptor(App.Companion.getContext())
                    .showNotification(true));
        }
        builder.addInterceptor(chain -> {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Authorization", "Bearer " + settings.getUserToken())
                    .addHeader("Content-Type", "application/json")
                    .addHeader("SYSTEM", "android")
                    .addHeader("APP-VERSION", "5.1.19")
                    .addHeader("App-Language", settings.getLanguage());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        });
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(isDebuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(logging);
        builder.connectTimeout(150, TimeUnit.SECONDS);
        builder.readTimeout(150, TimeUnit.SECONDS);
        builder.writeTimeout(150, TimeUnit.SECONDS);
        // Same client setup as initRetrofit, plus a coroutine call adapter so service methods can
        // return Deferred results.
        return MyRetrofit.builder.baseUrl(settings.getEndpoint()).client(builder.build())
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                .build();
    }

    private static boolean isDebuggable() {
        // Checks the FLAG_DEBUGGABLE bit in the application's info flags.
        return (App.Companion.getContext().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

}
