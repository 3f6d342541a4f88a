package uz.mytaxi.core.util;

import android.content.SharedPreferences;

import checks.NullChecks;

import app.data.common.PreferenceDelegate;

/**
 * Builds PreferenceDelegate values bound to one key and a default. Each delegate reads through the
 * stored preferences and writes through its own editor.
 */
public final class SharedPreferenceHelper {

    public final SharedPreferences preferences;

    public SharedPreferenceHelper(SharedPreferences preferences) {
        NullChecks.requireParameter("preferences", preferences);
        this.preferences = preferences;
    }

    public final PreferenceDelegate booleanProperty(String key, boolean defaultValue) {
        // Each call takes a new editor from edit(), so delegates never share one.
        return new PreferenceDelegate(Boolean.valueOf(defaultValue), key, new SharedPreferenceHelper$boolean$1(preferences), new SharedPreferenceHelper$boolean$2(preferences.edit()));
    }

    public final PreferenceDelegate intProperty(int defaultValue, String key) {
        return new PreferenceDelegate(Integer.valueOf(defaultValue), key, new SharedPreferenceHelper$int$1(preferences), new SharedPreferenceHelper$int$2(preferences.edit()));
    }

    public final PreferenceDelegate longProperty(long defaultValue, String key) {
        return new PreferenceDelegate(Long.valueOf(defaultValue), key, new SharedPreferenceHelper$long$1(preferences), new SharedPreferenceHelper$long$2(preferences.edit()));
    }

    public final PreferenceDelegate stringProperty(String defaultValue, String key) {
        // Only the string default is checked. The primitive defaults are boxed here and cannot be
        // null.
        NullChecks.requireParameter("default", defaultValue);
        return new PreferenceDelegate(defaultValue, key, new SharedPreferenceHelper$string$1(this), new SharedPreferenceHelper$string$2(preferences.edit()));
    }
}
