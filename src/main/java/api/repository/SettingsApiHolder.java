/*
 * Pairs the user preferences with the corporate register service. Both fields are final, and the
 * constructor rejects null for either through Kotlin's parameter checks before it assigns
 * anything.
 */
package api.repository;

import kotlin.jvm.internal.Intrinsics;

import preferences.UserPreferences;

import api2.CorpRegisterService;


public final class SettingsApiHolder {
    public final UserPreferences userSettings;
    public final CorpRegisterService otherApi;

    public SettingsApiHolder(UserPreferences userSettings,
                             CorpRegisterService otherApi) {
        Intrinsics.checkNotNullParameter(userSettings, "userSettings");
        Intrinsics.checkNotNullParameter(otherApi, "otherApi");
        this.userSettings = userSettings;
        this.otherApi = otherApi;
    }
}
