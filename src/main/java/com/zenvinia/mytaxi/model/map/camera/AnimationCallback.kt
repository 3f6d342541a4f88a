/*
 * Animation callback with separate hooks for finishing and for cancellation.
 */
package com.zenvinia.mytaxi.model.map.camera

interface AnimationCallback {
    fun onAnimationFinished()
    fun onAnimationCancelled()
}
