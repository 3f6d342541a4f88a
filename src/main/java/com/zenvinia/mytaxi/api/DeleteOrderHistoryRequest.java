package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Body of the request that deletes trips from the rider's history: the ids of the orders.
 */
@Keep
public class DeleteOrderHistoryRequest {
    @Expose
    private final List<Long> orderIds;

    public DeleteOrderHistoryRequest(List<Long> orderIds) {
        this.orderIds = orderIds;
    }
}
