/*
 * Animator listener whose only real work happens at the end of the animation view's run, where it
 * unregisters itself and calls fadeViewGone(true) on the header. Start, cancel and repeat go to
 * AnimatorListenerDefaults.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.animation.Animator
import com.zenvinia.mytaxi.navigationFragments.fadeViewGone
import listeners.AnimatorListenerDefaults

class AnimationEndListener(private val fragment: CreateOrderFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        AnimatorListenerDefaults.onAnimationStart(animation)
    }

    // Detaches itself so the header is only shown after the first run
    override fun onAnimationEnd(animation: Animator) {
        // The listener is removed before the fade, so later runs of the same animator do not
        // repeat the header change.
        fragment.binding.animationView.removeAnimatorListener(this)
        fragment.binding.headerLayout.fadeViewGone(true)
    }

    override fun onAnimationCancel(animation: Animator) {
        AnimatorListenerDefaults.onAnimationCancel(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        AnimatorListenerDefaults.onAnimationRepeat(animation)
    }
}
