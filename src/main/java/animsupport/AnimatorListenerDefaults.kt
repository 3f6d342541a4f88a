package animsupport

import android.animation.Animator

/**
 * What Animator.AnimatorListener does by default for each event: nothing. Listeners that override
 * every callback call these for the events they do not act on.
 */
object AnimatorListenerDefaults {
    @JvmStatic fun onStart(animator: Animator?) {}
    @JvmStatic fun onEnd(animator: Animator?) {}
    @JvmStatic fun onCancel(animator: Animator?) {}
    @JvmStatic fun onRepeat(animator: Animator?) {}
}
