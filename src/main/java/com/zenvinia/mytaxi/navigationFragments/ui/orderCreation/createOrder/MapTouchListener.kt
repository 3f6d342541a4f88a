/*
 * Passes every map touch to the order screen's gesture detector. Only a single-pointer up or
 * cancel makes it return true. If a touch-down was recorded, that event also zooms the map by 0.15
 * and marks the move as a gesture.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.MotionEvent
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.view.TouchSupportMapFragment

class MapTouchListener(private val owner: SetupMapCallback) : TouchSupportMapFragment.ConsumingTouchListener {
    override fun onTouch(m: MotionEvent): Boolean {
        // The detector sees every event, including those this method then answers with false.
        owner.createOrder.gestureDetector.onTouchEvent(m)

        var authorize = false

        if (m.action == MotionEvent.ACTION_UP || m.action == MotionEvent.ACTION_CANCEL) {
            if (m.pointerCount == 1) {
                authorize = true

                if (owner.createOrder.isTouchDown) {
                    // Both zoomBy callbacks set the reason as well, so whichever one runs, the
                    // move is recorded as a gesture.
                    owner.createOrder.theMap.map?.zoomBy(0.15f,
                        {
                            owner.createOrder.moveReasonWas = AbstractMap.REASON_GESTURE
                        },
                        {
                            owner.createOrder.moveReasonWas = AbstractMap.REASON_GESTURE
                        }
                    )

                    owner.createOrder.moveReasonWas = AbstractMap.REASON_GESTURE
                    // Clearing the flag limits the zoom to once per recorded touch-down.
                    owner.createOrder.isTouchDown = false
                }
            }

        }

        return authorize
    }
}
