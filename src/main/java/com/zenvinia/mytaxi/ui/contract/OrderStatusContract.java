/*
 * View callback that receives an order together with its latest driver-check result, plus logout.
 */
package com.zenvinia.mytaxi.ui.contract;

import com.zenvinia.mytaxi.api.DriverCheckResult;
import com.zenvinia.mytaxi.model.Order;

public interface OrderStatusContract extends BaseContract{
    void onStatusUpdate(Order order, DriverCheckResult result);

    void logout();
}
