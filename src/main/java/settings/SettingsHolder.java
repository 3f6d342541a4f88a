package settings;

import preferences.AppPreferences;

import intrinsics.Intrinsics;

/**
 * Holds the app preferences given at construction, exposed as settings.
 */
public final class SettingsHolder {
    public final AppPreferences settings;

    public SettingsHolder(AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter("settings", appPreferences);
        this.settings = appPreferences;
    }
}
