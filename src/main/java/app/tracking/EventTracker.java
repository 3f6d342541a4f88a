package app.tracking;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.location.LastLocationRequest;

import i8.v_2;

import java.util.ArrayList;
import java.util.HashMap;

import m8.j_2;

import p8.b7_2;
import p8.c4_2;
import p8.t6_2;
import p8.w6_2;

import s7.o_2;

import t8.i_2;

import uz.mytaxi.core.model.Position;

import kotlin.jvm.functions.Function1;

import app.corporate.CorporateApi;


/**
 * The shape of store depends on the constructor used, and each method casts it to its own type, so
 * a method on the wrong kind of tracker throws ClassCastException.
 */
public final class EventTracker implements EventLogger, o_2, b7_2, ua.a_2 {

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

    public EventTracker(){
        throw null;
    }

    public EventTracker(CorporateApi api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.store = api;
    }

    public EventTracker(Function1 function) {
        this.store = function;
    }

    /**
     * Returns the first value of the named array for target. It returns NaN when the target, its
     * inner map, the name or the array is missing, or when the array is empty.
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
    public final void a(String name, Bundle params) {
        w6_2 appMeasurement = (w6_2)store;

        // A null or empty name is never queued; it is reported as "_err" only when D is set,
        // otherwise dropped silently.
        if (TextUtils.isEmpty(name)) {
            c4_2 d = appMeasurement.D;
            if(d != null) {
                d.b().x.b("AppId not known when logging event", "_err");
            }
            return;
        }
        t6_2 task = new t6_2(this, name, params);
        appMeasurement.a().o(task);
    }

    @Override
    public final void m(Bundle params) {
        oa.a_2 manager = (oa.a_2)store;
        manager.b("clx", "_ae", params);
    }

    @Override
    public final void h(com.google.android.gms.common.api.a_2.e client, Object callback) {
        LastLocationRequest locationRequest = new LastLocationRequest(0, Long.MAX_VALUE, false);
        v_2 fusedLocationClient = (v_2)client;
        j_2 listener = new j_2((i_2)callback);
        fusedLocationClient.O(locationRequest, listener);
    }
}
