/*
 * Exposes CreateOrder.cameraPosition of one fragment instance as a mutable property reference,
 * reading and writing it through the receiver.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CreateOrderCameraPositionReference(receiver: CreateOrder): MutablePropertyReference0Impl(receiver, CreateOrder::class.java, "cameraPosition", "getCameraPosition()Lcom/zenvinia/mytaxi/model/map/camera/AbstractCameraPosition;", 0) {
    override fun get(): Any? = (receiver as CreateOrder).cameraPosition

    /**
     * A value that is neither null nor an AbstractCameraPosition fails the cast with
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as CreateOrder).cameraPosition = (value as AbstractCameraPosition?)
    }
}
