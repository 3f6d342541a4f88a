/*
 * Shared Gson that serializes and deserializes only fields marked @Expose; getGsonInstance builds
 * it on first use and reuses it afterwards.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonSingleton {
    public static Gson instance;

    private GsonSingleton() {
    }

    /**
     * Each call replaces the shared instance with a newly built one.
     */
    public static void initInstance() {
        instance = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }

    public static Gson getGsonInstance() {
        if (instance == null)
            initInstance();
        return instance;
    }
}
