/*
 * Response that holds the server's active order as a SyncOrder and turns it into an Order on
 * demand, caching that Order for later calls.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.model.Order;
import com.zenvinia.mytaxi.model.SyncOrder;

public class ActiveOrderResult extends JsonResult {
    @SerializedName("active_order")
    @Expose
    private SyncOrder activeOrder;

    Order order;

    public Order getOrder() {
        if (order == null && activeOrder != null)
            order = new Order(activeOrder);
        return order;
    }

    /**
     * Returns null when no active order came back, otherwise the converted order's id.
     */
    public Long getOrderId() {
        Order order = getOrder();
        return order != null ? order.getId() : null;
    }
}
