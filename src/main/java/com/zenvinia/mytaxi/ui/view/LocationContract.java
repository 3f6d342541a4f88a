/*
 * A single-getter contract through which an implementer hands out its current OrderInfo.
 */
package com.zenvinia.mytaxi.ui.view;

import com.zenvinia.mytaxi.model.OrderInfo;

public interface LocationContract {
    OrderInfo getOrderInfo();
}
