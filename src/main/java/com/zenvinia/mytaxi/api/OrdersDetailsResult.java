/*
 * Response holding one order's details as an Order8 read from the order key.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.zenvinia.mytaxi.model.Order8;

public class OrdersDetailsResult extends JsonResult {
    @Expose
    private Order8 order;

    public Order8 getOrder8() {
        return order;
    }
}
