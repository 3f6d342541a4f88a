package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import app.entity.OrderEntity

/** The companion's order-screen steps, in the instance form the screen's pieces call them in. */
internal fun CreateOrderFragment.handleOrderEvent(event: OrderEntity) = CreateOrderFragment.handleOrderEvent(this, event)
internal fun CreateOrderFragment.updateDynamicPrice() = CreateOrderFragment.updateDynamicPrice(this)
internal fun CreateOrderFragment.updateEstimatedPrice() = CreateOrderFragment.updateEstimatedPrice(this)
internal fun CreateOrderFragment.onCameraIdle() = CreateOrderFragment.onCameraIdle(this)
