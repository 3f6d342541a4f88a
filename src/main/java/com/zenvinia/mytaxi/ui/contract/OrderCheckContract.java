/*
 * Outcomes a driver-search screen must handle: errors, a missing order, a driver found or not
 * found, a check error tied to an order, driver updates, and logout.
 */
package com.zenvinia.mytaxi.ui.contract;

import com.zenvinia.mytaxi.model.Driver;
import com.zenvinia.mytaxi.model.Order;

public interface OrderCheckContract extends BaseContract {
    void showError(String errorMessage);
    void showOrderNotFound();
    void onDriverFound(Order order);
    void onDriverNotFound(Order order);
    void onDriverCheckError(String errorMessage, Order order);
    void onDriversUpdate(Driver driver);
    void logout();
}
