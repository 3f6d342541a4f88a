package uz.mytaxi.core.util;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import app.data.common.PreferenceDelegate;

/**
 * Builds PreferenceDelegate values bound to one key and a default. Each delegate reads through the
 * stored preferences and writes through its own editor.
 */
public final class SharedPreferenceHelper {

    public final SharedPreferences preferences;

    public SharedPreferenceHelper(SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
    }

    public final PreferenceDelegate booleanProperty(String key, boolean defaultValue) {
        // Each call takes a new editor from edit(), so delegates never share one.
        return new PreferenceDelegate(Boolean.valueOf(defaultValue), key, new BooleanGetter(preferences), new BooleanSetter(preferences.edit()));
    }

    public final PreferenceDelegate intProperty(int defaultValue, String key) {
        return new PreferenceDelegate(Integer.valueOf(defaultValue), key, new IntGetter(preferences), new IntSetter(preferences.edit()));
    }

    public final PreferenceDelegate longProperty(long defaultValue, String key) {
        return new PreferenceDelegate(Long.valueOf(defaultValue), key, new LongGetter(preferences), new LongSetter(preferences.edit()));
    }

    public final PreferenceDelegate stringProperty(String defaultValue, String key) {
        // Only the string default is checked. The primitive defaults are boxed here and cannot be
        // null.
        Intrinsics.checkNotNullParameter(defaultValue, "default");
        return new PreferenceDelegate(defaultValue, key, new StringGetter(this), new StringSetter(preferences.edit()));
    }
}
