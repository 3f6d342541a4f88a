/*
 * Lets a contract hand out its current OrderInfo; MapContract and TariffContract both extend it.
 */
package com.zenvinia.mytaxi.ui.contract;

import com.zenvinia.mytaxi.model.OrderInfo;

public interface OrderProvider {
    OrderInfo getOrderInfo();
}
