package com.zenvinia.mytaxi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one SharedPreferences file. Every write here is committed synchronously.
 */
public class PreferenceUtil {

    private Context context;
    private SharedPreferences preferences;
    /**
     * Renaming this file leaves values saved under the old name unreachable through the
     * one-argument constructor.
     */
    private String defaultPreferenceName = "GLOBAL";

    public PreferenceUtil(Context context) {
        this.context = context;
        this.preferences = this.context.getSharedPreferences(defaultPreferenceName,
                Context.MODE_PRIVATE);
    }

    public PreferenceUtil(Context context, String prefName) {
        this.context = context;
        this.preferences = this.context.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
    }

    /**
     * Saving boolean value to SharedPreferences
     * @param key A key that will use to get back this value
     * @param b A true or false value
     */
    public void saveBoolean(String key, boolean b) {
        // commit() writes to disk on the calling thread and blocks until it finishes. Its success
        // result is ignored.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, b);
        editor.commit();
    }

    /**
     * Retrieving boolean from SharedPreferences
     * @param key A key that used as index to store a value in SharedPreferences
     * @return boolean false if the value wasn't added to SharedPreferences
     */
    public boolean loadBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Saving String value to SharedPreferences
     * @param key A key that will use to get back this value
     * @param value A value that is going to save
     */
    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Retrieving String from SharedPreferences
     * @param key A key that used as index to store a value in SharedPreferences
     * @return null if the value wasn't added to SharedPreferences
     */
    public String loadString(String key) {
        return preferences.getString(key, null);
    }

    public void saveInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Use this to tell a stored false from an absent key, since loadBoolean returns false for
     * both.
     */
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * Removal is also committed synchronously on the calling thread.
     */
    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
