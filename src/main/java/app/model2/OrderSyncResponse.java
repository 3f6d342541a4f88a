/*
 * Gson-mapped sync response that exposes the order under the active_order key, or null when that
 * key is absent.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.model.order.SyncOrder;

public final class OrderSyncResponse {
    @SerializedName("active_order")
    private final SyncOrder activeOrder = null;

    public final SyncOrder getActiveOrder() {
        return this.activeOrder;
    }
}
