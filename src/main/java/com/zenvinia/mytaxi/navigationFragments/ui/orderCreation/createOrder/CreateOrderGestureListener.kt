/*
 * Turns touch gestures on the order screen's map into map actions. A press marks the fragment as
 * touched down and zooms the map out a little. A double tap zooms it in. The other callbacks only
 * log.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent

class CreateOrderGestureListener(val order: CreateOrder) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(event: MotionEvent?): Boolean {
        Log.d("MotionEvent", "onDown")
        order.setTouchDown(true)
        // The first runnable marks touch-down again and the second does nothing.
        order.theMap.map?.zoomBy(-0.15f, TouchDownRunnable(this), EmptyRunnable())
        // Returning false reports the press as not consumed.
        return false
    }

    override fun onSingleTapUp(event: MotionEvent?): Boolean {
        Log.d("MotionEvent", "onSingleTapUp")
        return false
    }

    override fun onLongPress(e: MotionEvent?) {
        Log.d("MotionEvent", "onLongPress")
    }

    override fun onDoubleTap(e: MotionEvent?): Boolean {
        order.theMap.map?.zoomBy(1f)
        // Returning true marks the double tap as handled.
        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        Log.d("MotionEvent", "onScroll")
        return false
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        Log.d("MotionEvent", "onFling")
        return false
    }
}
