/*
 * Wraps an AppPreferences instance and rejects null at construction through Kotlin's parameter
 * check.
 */
package settings;

import kotlin.jvm.internal.Intrinsics;

import preferences.AppPreferences;


public final class SettingsHolder {
    public final AppPreferences settings;

    public SettingsHolder(AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(appPreferences, "settings");
        this.settings = appPreferences;
    }
}
