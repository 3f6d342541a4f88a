/*
 * Wraps Firebase Remote Config for a few app flags with in-code defaults, and checks phone numbers
 * against two fixed formats.
 */
package com.zenvinia.mytaxi.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Pair;

public final class RemoteConfigUtils {

    /**
     * Null until fetchRemoteConfig runs. Every reader below dereferences it, so that setup
     * must come first.
     */
    public static FirebaseRemoteConfig remoteConfig;

    /**
     * The three boolean flags default to false; the deeplink flag defaults to the string "0".
     */
    public static final HashMap<String, Object> defaults;

    static {
        defaults = kotlin.collections.MapsKt.hashMapOf(new Pair[]{new Pair<>("is_tip_available", Boolean.FALSE),
                new Pair<>("isInternationalNumberSupported", Boolean.FALSE),
                new Pair<>("isInternationalNumberSupportTest", Boolean.FALSE),
                new Pair<>("is_express24_deeplink_enabled", "0")});
    }

    public static final boolean isInternationalNumberSupported(String countryCode) {
        FirebaseRemoteConfig config;
        String key;
        // Case-sensitive: a code containing "test" reads the test flag, and any other code reads
        // the live flag.
        if (kotlin.text.StringsKt.contains(countryCode, "test", false)) {
            config = remoteConfig;
            key = "isInternationalNumberSupportTest";
        } else {
            config = remoteConfig;
            key = "isInternationalNumberSupported";
        }
        return config.getBoolean(key);
    }

    public static final void fetchRemoteConfig() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
        // The settings, defaults and fetch calls each start a Task that is not awaited.
        // remoteConfig is therefore set at once, and reads may see defaults or older values until
        // fetchAndActivate completes.
        config.setConfigSettingsAsync(settings);
        HashMap<String, Object> defaultValues = defaults;
        HashMap<String, Object> hashMap = new HashMap<>();
        // Defaults are passed as strings: byte arrays are decoded with the platform charset and
        // anything else uses toString, so Boolean.FALSE becomes "false".
        for (Map.Entry<String, Object> entry : defaultValues.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                hashMap.put(entry.getKey(), new String((byte[]) value));
            } else {
                hashMap.put(entry.getKey(), value.toString());
            }
        }
        config.setDefaultsAsync(hashMap);
        config.fetchAndActivate();
        remoteConfig = config;
    }

    public static final boolean isPhoneNumberValid(String phone) {
        // Matches the whole string: a plus sign followed by 10 to 13 digits. Spaces, dashes or
        // only 9 digits fail.
        return Pattern.compile("^\\+[0-9]{10,13}$").matcher(phone).matches();
    }

    public static final boolean isUzbekPhoneNumber(String phone) {
        // Exactly "+998" followed by nine digits, thirteen characters in all.
        return Pattern.compile("(?:\\+[9]{2}[8][0-9]{2}[0-9]{3}[0-9]{2}[0-9]{2})").matcher(phone).matches();
    }

    public static final boolean isExpress24DeeplinkEnabled() {
        // Activated values first, then the defaults, else an empty string
        String value = remoteConfig.getString("is_express24_deeplink_enabled");
        // Only the exact string "1" enables the flag; the default "0" and an empty string do not.
        return "1".equals(value);
    }
}
