/*
 * Wraps one SharedPreferences instance with typed getters and setters for the app's stored user,
 * session, map and order settings, each tied to a fixed string key. Reads fall back to defaults
 * when a key is absent, such as an empty user id or the "uz" locale. Writes go through apply,
 * which updates memory at once and writes to disk in the background. clear sets a long list of
 * keys back to starting values instead of removing them. clearData, getLanguage and
 * setNotificationsDate only delegate to clear, getCurrentLocale and setLastNotificationCheck.
 */
package app.common;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStorage {
    @NonNull
    public final SharedPreferences preferences;

    public PreferenceStorage(@NonNull SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.preferences = preferences;
    }

    @NonNull
    public final String getUserId() {
        // Returns an empty string when no id has been stored. checkNotNull throws only if the
        // store ever hands back null despite the non-null default.
        String string = this.preferences.getString("USER_ID", "");
        Intrinsics.checkNotNull(string);
        return string;
    }

    // The session token the API calls send; saved under the same key as Settings' USER_TOKEN.
    @NonNull
    public final String getToken() {
        String string = this.preferences.getString("USER_TOKEN", "");
        Intrinsics.checkNotNull(string);
        return string;
    }

    @NonNull
    public final SharedPreferences getSharedPreferences() {
        return this.preferences;
    }

    /** The same preferences, under the name MainActivity reads them by. */
    @NonNull
    public final SharedPreferences getPrefs() {
        return this.preferences;
    }

    /** The last map position stored (latitude, longitude); 0f where none is stored yet. */
    @NonNull
    public final kotlin.Pair<Float, Float> getLastLocation() {
        // After clear, this returns the fixed coordinates that clear writes, not 0f, because clear
        // stores values rather than removing the keys.
        return new kotlin.Pair<>(this.preferences.getFloat("LAST_LAT", 0f), this.preferences.getFloat("LAST_LNG", 0f));
    }

    public final void setUserId(@NonNull String userId) {
        this.preferences.edit().putString("USER_ID", userId).apply();
    }

    /** The notifications date is the last notification check. */
    public final void setNotificationsDate(@NonNull String date) {
        // Writes the lowercase key last_notification_check, which clear also resets.
        setLastNotificationCheck(date);
    }

    @NonNull
    public final String getLanguage() {
        return getCurrentLocale();
    }

    /** The map tile cache version last stored; 0 until one is. */
    public final int getTileLocalVersion() {
        return this.preferences.getInt("TILE_LOCAL_VERSION", 0);
    }

    public final void setTileLocalVersion(int version) {
        // apply writes to disk asynchronously, but a read right after still sees the new value
        // because the in-memory map is updated first.
        this.preferences.edit().putInt("TILE_LOCAL_VERSION", version).apply();
    }

    public final void clearData() {
        clear();
    }

    public final void setAppInactiveTime(long time) {
        this.preferences.edit().putLong("APP_INACTIVE_TIME", time).apply();
    }

    @NonNull
    public final String getCurrentLocale() {
        // Defaults to "uz" when unset, the same value clear writes back, so the locale reads the
        // same on first use and after clear.
        String string = this.preferences.getString("CURRENT_LOCALE", "uz");
        Intrinsics.checkNotNull(string);
        return string;
    }

    @NonNull
    public final String getUserCardNumber() {
        String string = this.preferences.getString("USER_CARD_NUMBER", "");
        Intrinsics.checkNotNull(string);
        return string;
    }

    /**
     * Satellite view is off until set, and clear turns it off again.
     */
    public final boolean isMapTypeSatellite() {
        return this.preferences.getBoolean("IS_MAP_TYPE_SATELLITE", false);
    }

    /** Whether the live order's air conditioner is on (the rating sheet resets it). */
    public final boolean getAirConditionerState() {
        return preferences.getBoolean("AIR_CONDITIONER_STATE", false);
    }

    /** Whether the live order may have the air conditioner switched on (its availability answer). */
    public final boolean isConditionerEnabled() {
        return preferences.getBoolean("IS_CONDITIONER_ENABLED", false);
    }

    public final void setConditionerEnabled(boolean conditionerEnabled) {
        preferences.edit().putBoolean("IS_CONDITIONER_ENABLED", conditionerEnabled).apply();
    }

    public final void setAirConditionerState(boolean airConditionerState) {
        preferences.edit().putBoolean("AIR_CONDITIONER_STATE", airConditionerState).apply();
    }

    public final void setLastNotificationCheck(@NonNull String notificationCheck) {
        this.preferences.edit().putString("last_notification_check", notificationCheck).apply();
    }

    public final void setUserCardNumber(@NonNull String cardNumber) {
        this.preferences.edit().putString("USER_CARD_NUMBER", cardNumber).apply();
    }

    public final void setLanguageChanged(boolean languageChanged) {
        preferences.edit().putBoolean("HAS_LANGUAGE_CHANGED", languageChanged).apply();
    }

    public final void setProfileCreated(boolean profileCreated) {
        preferences.edit().putBoolean("IS_PROFILE_CREATED", profileCreated).apply();
    }

    /**
     * Each step opens and applies its own editor, so the reset is many separate writes rather than
     * one atomic commit, and a reader in between can see some keys reset and others not.
     * USER_TOKEN and TILE_LOCAL_VERSION are not written here and keep their values.
     */
    public final void clear() {
        setAppInactiveTime(-1);
        setUserCardNumber("");
        this.preferences.edit().putString("REGISTER_PHONE", "").apply();
        setProfileCreated(false);
        this.preferences.edit().putBoolean("IS_DRIVER_SELECTED", false).apply();
        this.preferences.edit().putBoolean("IS_MAP_TYPE_SATELLITE", false).apply();
        this.preferences.edit().putString("CURRENT_LOCALE", "uz").apply();
        this.preferences.edit().putBoolean("IS_UPAY_DOWN", false).apply();
        this.preferences.edit().putBoolean("IS_PAYME_DOWN", false).apply();
        setLanguageChanged(false);
        setAirConditionerState(false);
        this.preferences.edit().putBoolean("IS_CONDITIONER_ENABLED", false).apply();
        this.preferences.edit().putBoolean("IS_CORPORATE_ENABLED", false).apply();
        this.preferences.edit().putBoolean("IS_PAYME_ENABLED", false).apply();
        this.preferences.edit().putBoolean("IS_UPAY_ENABLED", false).apply();
        this.preferences.edit().putBoolean("TEST_SERVER", false).apply();
        this.preferences.edit().putLong("UPDATE_PERIOD", 0).apply();
        this.preferences.edit().putBoolean("PROMOCODE_STATE", false).apply();
        this.preferences.edit().putBoolean("IS_DATABASE_UPDATED", false).apply();
        this.preferences.edit().putFloat("LAST_LAT", 41.300648F).apply();
        this.preferences.edit().putFloat("LAST_LNG", 69.24325F).apply();
        // USER_ID is set to an empty string, which getUserId also returns when the key is unset,
        // so a cleared store and a fresh one look alike to callers.
        this.preferences.edit().putString("USER_ID", "").apply();
        this.preferences.edit().putString("COMPANY_NAME", "").apply();
        this.preferences.edit().putInt("COMPANY_BALANCE", 0).apply();
        setLastNotificationCheck("2021-06-22T");
        // The last-used payment is reset to the cash alias and title, with card id -1.
        this.preferences.edit().putString("LAST_USED_PAYMENT_ALIAS", "cash").apply();
        this.preferences.edit().putString("LAST_USED_PAYMENT_TITLE", "Cash").apply();
        this.preferences.edit().putInt("LAST_USED_CARD_ID", -1).apply();
        this.preferences.edit().putBoolean("LANGUAGE_CHANGED_TARIFF_FETCH", false).apply();
        this.preferences.edit().putInt("CORPORATE_COMPANY_ID", 0).apply();
    }
}
