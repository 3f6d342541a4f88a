/*
 * Wraps one untyped store object whose real type depends on the constructor used, and each method
 * casts it to what it needs: a map of float caches for getFloat, a position list for addPosition,
 * FirebaseAnalytics for logEvent and AnalyticsConnector for logAppExceptionEvent. A method whose
 * cast does not match the store throws ClassCastException, even before logEvent's empty-name
 * check. requestLastLocation ignores the store.
 */
package app.tracking;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.text.TextUtils;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.ArrayList;
import java.util.HashMap;

import uz.mytaxi.core.model.Position;

import kotlin.jvm.functions.Function1;

import app.corporate.CorporateOrdersApi;


public final class EventTracker implements EventLogger {

    public Object store;

    // 9 selects a position list, any other value a per-target float cache
    public EventTracker(int kind) {
        if (kind != 9) {
            store = new HashMap<>();
            return;
        }
        store = new ArrayList<>();
    }

    public EventTracker(Object store) {
        this.store = store;
    }

    // The bounds builder the order detail maps fill with addPosition: the position list.
    public EventTracker(){
        this(9);
    }

    public EventTracker(CorporateOrdersApi api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.store = api;
    }

    public EventTracker(Function1 function) {
        this.store = function;
    }

    /**
     * Finds the target's inner map, then the array under arrayName, and returns element 0 of that
     * array. Any miss, whether an absent target, a null map, an absent name, or a null or empty
     * array, yields NaN, which never equals itself, so test the result with Float.isNaN. Example:
     * with {t: {"x": [2.5, 7]}}, getFloat(t, "x") is 2.5 and getFloat(t, "y") is NaN.
     */
    public final float getFloat(Object target, String arrayName) {
        if(!((HashMap)store).containsKey(target)){
            return Float.NaN;
        }

        HashMap<String, float[]> t = (HashMap<String, float[]>)((HashMap)store).get(target);
        if((t != null)) {
            if (t.containsKey(arrayName)) {
                float[] a = t.get(arrayName);
                if (((a != null) && (a.length > 0))) {
                    return a[0];
                }
                return Float.NaN;
            }
            return Float.NaN;
        }
        return Float.NaN;
    }

    public final void addPosition(Position position) {
        Intrinsics.checkNotNullParameter(position, "position");
        ((ArrayList<Position>)store).add(position);
    }

    @Override
    public final void logEvent(String name, Bundle params) {
        FirebaseAnalytics appMeasurement = (FirebaseAnalytics)store;

        // A null or empty name is never logged.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        appMeasurement.logEvent(name, params);
    }

    /**
     * Sends the bundle under the fixed origin and event name shown, with no check on params.
     */
    public final void logAppExceptionEvent(Bundle params) {
        AnalyticsConnector manager = (AnalyticsConnector)store;
        manager.logEvent("clx", "_ae", params);
    }

    /**
     * Builds a request with default settings; the listener runs once the task completes, whether
     * it succeeded or failed.
     */
    public final void requestLastLocation(FusedLocationProviderClient client, OnCompleteListener<Location> callback) {
        LastLocationRequest locationRequest = new LastLocationRequest.Builder().build();
        client.getLastLocation(locationRequest).addOnCompleteListener(callback);
    }
}
