package listeners

import android.animation.Animator

/**
 * What an Animator.AnimatorListener does for the events it has no use for: nothing.
 */
object AnimatorListenerDefaults {
    @JvmStatic
    fun onAnimationStart(animation: Animator) {
    }

    @JvmStatic
    fun onAnimationCancel(animation: Animator) {
    }

    @JvmStatic
    fun onAnimationRepeat(animation: Animator) {
    }
}
