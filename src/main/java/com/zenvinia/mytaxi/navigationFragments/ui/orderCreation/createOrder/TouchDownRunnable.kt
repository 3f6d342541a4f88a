/*
 * Marks the fragment as touched down when it is run.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

class TouchDownRunnable(val gestureListener: CreateOrderGestureListener) :Runnable {
    override fun run() {
        gestureListener.order.setTouchDown(true)
    }
}
