/*
 * Wraps one SharedPreferences instance and turns a key plus a default into a Kotlin
 * ReadWriteProperty. Each factory method boxes the default and pairs a typed getter over the held
 * preferences with a typed setter built on a new editor from preferences.edit(), then passes all
 * of these to PreferenceDelegate.
 */
package uz.mytaxi.core.util;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import app.data.common.PreferenceDelegate;

import kotlin.properties.ReadWriteProperty;

/**
 * Builds PreferenceDelegate values bound to one key and a default, typed for the value they hold. Each delegate reads through the
 * stored preferences and writes through its own editor.
 */
public final class SharedPreferenceHelper {

    public final SharedPreferences preferences;

    public SharedPreferenceHelper(SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
    }

    /**
     * Unlike the other three factories, this one takes the key first; because the parameter types
     * differ, swapped arguments do not compile.
     */
    public final ReadWriteProperty<Object, Boolean> booleanProperty(String key, boolean defaultValue) {
        return (ReadWriteProperty) new PreferenceDelegate(Boolean.valueOf(defaultValue), key, new BooleanGetter(preferences), new BooleanSetter(preferences.edit()));
    }

    public final ReadWriteProperty<Object, Integer> intProperty(int defaultValue, String key) {
        return (ReadWriteProperty) new PreferenceDelegate(Integer.valueOf(defaultValue), key, new IntGetter(preferences), new IntSetter(preferences.edit()));
    }

    public final ReadWriteProperty<Object, Long> longProperty(long defaultValue, String key) {
        return (ReadWriteProperty) new PreferenceDelegate(Long.valueOf(defaultValue), key, new LongGetter(preferences), new LongSetter(preferences.edit()));
    }

    /**
     * Both parameters are Strings, so swapped arguments still compile; the default comes first
     * here, and a null default fails the check below.
     */
    public final ReadWriteProperty<Object, String> stringProperty(String defaultValue, String key) {
        Intrinsics.checkNotNullParameter(defaultValue, "default");
        return (ReadWriteProperty) new PreferenceDelegate(defaultValue, key, new StringGetter(this), new StringSetter(preferences.edit()));
    }
}
