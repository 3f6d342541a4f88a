package api.repository;

import kotlin.jvm.internal.Intrinsics;

import app.common.PreferenceStorage;

import api2.ClientService;
import api2.SessionService;


public final class UserRepository {

    public final PreferenceStorage settings;
    /**
     * userApi and dataApi are not final and may be swapped after construction. settings is fixed.
     */
    public SessionService userApi;
    public ClientService dataApi;

    public UserRepository(PreferenceStorage settings, SessionService userApi, ClientService dataApi) {
        // All three arguments are null-checked before any field is assigned.
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(userApi, "userApi");
        Intrinsics.checkNotNullParameter(dataApi, "dataApi");
        this.settings = settings;
        this.userApi = userApi;
        this.dataApi = dataApi;
    }
}
