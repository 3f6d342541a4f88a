/*
 * Bundles preference storage, the order service and the client service. The constructor checks
 * each argument for null before assigning any field, so a null argument never leaves a partly
 * filled object.
 */
package api.repository;

import kotlin.jvm.internal.Intrinsics;

import app.common.PreferenceStorage;

import api2.ClientService;
import api2.OrderService;


public final class OrderDataSource {

    public final PreferenceStorage settings;
    public final OrderService orderApi;
    /**
     * Unlike the other two fields this one is not final, so callers can replace the client service
     * after construction.
     */
    public ClientService dataApi;

    public OrderDataSource(PreferenceStorage settings,
                           OrderService orderApi,
                           ClientService dataApi) {

        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(orderApi, "orderApi");
        Intrinsics.checkNotNullParameter(dataApi, "dataApi");
        this.settings = settings;
        this.orderApi = orderApi;
        this.dataApi = dataApi;
    }
}
