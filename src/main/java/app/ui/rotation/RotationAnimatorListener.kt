/*
 * Maps the animator's value to a marker angle between startAngle and endAngle and passes it to the
 * owner's callback when one is set.
 */
package app.ui.rotation

import android.animation.ValueAnimator

class RotationAnimatorListener(
    private val owner: MarkerAnimator,
    private val startAngle: Float,
    private val endAngle: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedY = animation.animatedValue as Float
        val diff = (endAngle - startAngle + 360f) % 360f
        // Rotate the shorter way around the circle
        val direction = if (diff > 180f) diff - 360f else diff
        // Example: start 350 and end 10 give diff 20 and direction 20. At value 0.5, (350 + 10 +
        // 360) % 360 = 0.
        val nextRot = (startAngle + animatedY * direction + 360f) % 360f
        owner.callback?.invoke(nextRot)
    }
}
