/*
 * Lists the states an order can be in as singleton subclasses of a sealed class, so a `when` over
 * them can cover every case.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.activity

sealed class OrderStatus {
    object CREATING : OrderStatus()
    object CREATED : OrderStatus()
    object FINISHED_NOT_RATED : OrderStatus()
    object FINISHED : OrderStatus()
    object CANCELED_BY_USER : OrderStatus()
    object CANCELED_DRIVER_NOT_FOUND : OrderStatus()
    object DRIVER_ARRIVING : OrderStatus()
    object DRIVER_ARRIVED : OrderStatus()
    object IN_PROGRESS : OrderStatus()
}
