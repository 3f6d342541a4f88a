package com.zenvinia.mytaxi.util;

import android.util.Log;

import e7.j_2;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import jc.FirebaseRemoteConfig;
import jc.FirebaseRemoteConfigSettings;
import jc.RemoteConfigComponent;

import ka.FirebaseApp;

import kc.ConfigContainer;
import kc.ConfigGetParameterHandler;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.camera.callbacks.g0_2;

import t8.Tasks;

public final class RemoteConfigUtils {

    /**
     * Null until getFirebaseRemoteConfig runs. Every reader below dereferences it, so that setup
     * must come first.
     */
    public static FirebaseRemoteConfig remoteConfig;

    public static final HashMap<String, Object> defaults;

    static {
        // Fallback values. The deeplink flag is a string, "0", and only "1" enables it below.
        defaults = kotlin.collections.b_2.n0(new Pair[]{new Pair<>("is_tip_available", Boolean.FALSE),
                new Pair<>("isInternationalNumberSupported", Boolean.FALSE),
                new Pair<>("isInternationalNumberSupportTest", Boolean.FALSE),
                new Pair<>("is_express24_deeplink_enabled", "0")});
    }

    public static final boolean isInternationalNumberSupported(String str) {
        FirebaseRemoteConfig config;
        String key;
        // Inputs that pass the "test" check read a separate test flag. All others read the
        // production flag.
        if (kotlin.text.b_2.L0(str, "test", false)) {
            config = remoteConfig;
            key = "isInternationalNumberSupportTest";
        } else {
            config = remoteConfig;
            key = "isInternationalNumberSupported";
        }
        return config.getBoolean(key);
    }

    public static final void getFirebaseRemoteConfig() {
        FirebaseRemoteConfig config = FirebaseApp.getInstance().get(RemoteConfigComponent.class).get("firebase");
        RemoteConfigUtils$getFirebaseRemoteConfig$configSettings$1 init = RemoteConfigUtils$getFirebaseRemoteConfig$configSettings$1.INSTANCE;
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        init.invoke(builder);
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(builder);
        Tasks.call(config.b, new jc.a_2(config, settings));
        // Remote Config defaults are strings. Byte arrays are decoded with the platform charset
        // and other values use toString, so Boolean.FALSE becomes "false". A null value would
        // throw here.
        HashMap<String, Object> defaultValues = defaults;
        HashMap hashMap = new HashMap();
        for (Map.Entry<String, Object> entry : defaultValues.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                hashMap.put(entry.getKey(), new String((byte[]) value));
            } else {
                hashMap.put(entry.getKey(), value.toString());
            }
        }
        ConfigContainer container = null;
        try {
            Date date = ConfigContainer.f;
            new JSONObject();
            container = new ConfigContainer(new JSONObject(hashMap), ConfigContainer.f, new JSONArray(), new JSONObject());
        } catch (JSONException e2) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e2);
            Tasks.forResult(null);
        }
        // Defaults are stored only when they could be converted
        if (container != null) {
            config.e.c(container).o(new g0_2());
        }
        config.a().b(new j_2(8));
        // Assigned last, so readers see remoteConfig only after the setup calls above have been
        // issued.
        remoteConfig = config;
    }

    public static final boolean isPhoneNumberValid(String str) {
        // A plus sign followed by 10 to 13 digits. For example, "+998901234567" has 12 digits and
        // passes. Spaces or dashes fail.
        return Pattern.compile("^\\+[0-9]{10,13}$").matcher(str).matches();
    }

    public static final boolean isUzbekPhoneNumber(String str) {
        // Exactly "+998" followed by nine digits, 13 characters in all. "+998901234567" matches.
        return Pattern.compile("(?:\\+[9]{2}[8][0-9]{2}[0-9]{3}[0-9]{2}[0-9]{2})").matcher(str).matches();
    }

    public static final boolean isExpress24DeeplinkEnabled() {
        ConfigGetParameterHandler handler = remoteConfig.g;
        // Activated values first, then the defaults, else an empty string
        String value = ConfigGetParameterHandler.d(handler.c, "is_express24_deeplink_enabled");
        if (value != null) {
            handler.a(ConfigGetParameterHandler.b(handler.c), "is_express24_deeplink_enabled");
        } else {
            value = ConfigGetParameterHandler.d(handler.d, "is_express24_deeplink_enabled");
            if (value == null) {
                ConfigGetParameterHandler.e("is_express24_deeplink_enabled", "String");
                value = "";
            }
        }
        // Only the exact string "1" enables the feature. The default "0" and the empty fallback
        // both disable it.
        return "1".equals(value);
    }
}
