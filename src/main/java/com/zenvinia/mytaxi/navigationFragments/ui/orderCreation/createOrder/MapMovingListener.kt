/*
 * Reacts to the start of a map camera move by updating the order-creation screen reached through
 * owner.createOrder. The reaction depends on the reason code. A developer animation or a user
 * gesture may switch the screen to state 3 when no destination point is set, and both hide the ETA
 * layout. A gesture also replays the centre pin's Lottie animation and attaches the drag-loop
 * listener. For every reason, the screen is marked as dragging and the reason is stored in
 * moveReasonWas, which the touch and marker listeners also write.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.model.map.camera.CameraStartMovingListener

class MapMovingListener(private val owner: SetupMapCallback) : CameraStartMovingListener {
    override fun onEvent(reason: Int) {
        when (reason) {
            AbstractMap.REASON_DEVELOPER_ANIMATION -> {
                // A developer animation changes state only when no destination is set and the
                // screen is in state 1; the gesture branch below skips the state check.
                if (owner.createOrder.orderSharedViewModel.getPointTo().value == null &&
                    owner.createOrder.currentState == 1) {
                    owner.createOrder.stateCallback.onStateChanged(3)
                }
                val etaLayout = owner.createOrder.view!!.findViewById<LinearLayout>(
                R.id.etaLayout)
            etaLayout?.visibility = View.GONE
            }
            AbstractMap.REASON_GESTURE -> {
                if (owner.createOrder.orderSharedViewModel.getPointTo().value == null) {
                    owner.createOrder.stateCallback.onStateChanged(3)
                }
                val etaLayout = owner.createOrder.view!!.findViewById<LinearLayout>(R.id.etaLayout)

                etaLayout?.visibility = View.GONE
                // Frames 0 to 28 play once because repeatCount is 0.
                owner.createOrder.view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.setMinFrame(0)
                owner.createOrder.view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.setMaxFrame(28)
                owner.createOrder.view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.repeatCount = 0
                owner.createOrder.view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.playAnimation()
                // Clearing listeners before adding one keeps a single drag-loop listener on the
                // pin, so repeated gestures do not stack them.
                owner.createOrder.view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.removeAllAnimatorListeners()
                owner.createOrder.view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.addAnimatorListener(owner.createOrder.centerPinDragLoopAnimation)
            }
        }

        // This runs even for reasons that match neither branch.
        owner.createOrder.isDragging = true
        owner.createOrder.moveReasonWas = reason
    }
}
