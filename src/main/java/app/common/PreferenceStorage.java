package app.common;

import android.content.SharedPreferences;

import androidx.activity.result.c_2;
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
        // getString is declared nullable. The non-null default covers a missing key, and
        // checkNotNull throws rather than let null escape.
        String string = this.preferences.getString("USER_ID", "");
        Intrinsics.checkNotNull(string);
        return string;
    }

    public final void setAppInactiveTime(long time) {
        // apply updates the in-memory value at once and writes to disk asynchronously, so a read
        // right after this sees the new value.
        this.preferences.edit().putLong("APP_INACTIVE_TIME", time).apply();
    }

    @NonNull
    public final String getCurrentLocale() {
        // The default "uz" matches what clear() writes, so a cleared locale and a never-set locale
        // read the same.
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

    public final boolean isMapTypeSatellite() {
        return this.preferences.getBoolean("IS_MAP_TYPE_SATELLITE", false);
    }

    public final void setAirConditionerState(boolean airConditionerState) {
        c_2.h(preferences, "AIR_CONDITIONER_STATE", airConditionerState);
    }

    public final void setLastNotificationCheck(@NonNull String notificationCheck) {
        this.preferences.edit().putString("last_notification_check", notificationCheck).apply();
    }

    public final void setUserCardNumber(@NonNull String cardNumber) {
        this.preferences.edit().putString("USER_CARD_NUMBER", cardNumber).apply();
    }

    public final void setLanguageChanged(boolean languageChanged) {
        c_2.h(preferences, "HAS_LANGUAGE_CHANGED", languageChanged);
    }

    public final void setProfileCreated(boolean profileCreated) {
        c_2.h(preferences, "IS_PROFILE_CREATED", profileCreated);
    }

    /**
     * Each key is overwritten with a value rather than removed, so later reads return these
     * values, not the getters' defaults. Every line opens its own editor and applies on its own,
     * so the reset is many separate writes rather than one atomic commit. Readers on other threads
     * can see it half done.
     */
    public final void clear() {
        setAppInactiveTime(-1);
        setUserCardNumber("");
        this.preferences.edit().putString("REGISTER_PHONE", "").apply();
        setProfileCreated(false);
        c_2.h(this.preferences, "IS_DRIVER_SELECTED", false);
        c_2.h(this.preferences, "IS_MAP_TYPE_SATELLITE", false);
        this.preferences.edit().putString("CURRENT_LOCALE", "uz").apply();
        c_2.h(this.preferences, "IS_UPAY_DOWN", false);
        this.preferences.edit().putBoolean("IS_PAYME_DOWN", false).apply();
        setLanguageChanged(false);
        setAirConditionerState(false);
        c_2.h(this.preferences, "IS_CONDITIONER_ENABLED", false);
        c_2.h(this.preferences, "IS_CORPORATE_ENABLED", false);
        c_2.h(this.preferences, "IS_PAYME_ENABLED", false);
        c_2.h(this.preferences, "IS_UPAY_ENABLED", false);
        c_2.h(this.preferences, "TEST_SERVER", false);
        this.preferences.edit().putLong("UPDATE_PERIOD", 0).apply();
        c_2.h(this.preferences, "PROMOCODE_STATE", false);
        c_2.h(this.preferences, "IS_DATABASE_UPDATED", false);
        // The last position is reset to fixed coordinates rather than removed, so a float is still
        // found under these keys after clear.
        this.preferences.edit().putFloat("LAST_LAT", 41.300648F).apply();
        this.preferences.edit().putFloat("LAST_LNG", 69.24325F).apply();
        this.preferences.edit().putString("USER_ID", "").apply();
        this.preferences.edit().putString("COMPANY_NAME", "").apply();
        this.preferences.edit().putInt("COMPANY_BALANCE", 0).apply();
        setLastNotificationCheck("2021-06-22T");
        // Alias, title and card id describe one payment choice, and they are reset together.
        // Change them together to keep them matching.
        this.preferences.edit().putString("LAST_USED_PAYMENT_ALIAS", "cash").apply();
        this.preferences.edit().putString("LAST_USED_PAYMENT_TITLE", "Cash").apply();
        this.preferences.edit().putInt("LAST_USED_CARD_ID", -1).apply();
        c_2.h(this.preferences, "LANGUAGE_CHANGED_TARIFF_FETCH", false);
        this.preferences.edit().putInt("CORPORATE_COMPANY_ID", 0).apply();
    }
}
