/*
 * On each animation frame, truncates the animator's Float to an Int (1234.9 becomes 1234), formats
 * it with FormatUtils2 and shows it through the sum_format string.
 */
package app.ui.counter

import android.animation.ValueAnimator
import android.widget.TextView
import com.zenvinia.mytaxi.R
import uz.mytaxi.feature.corporate.util.FormatUtils2

class CounterAnimatorListener(
    private val textView: TextView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val speedProvided = (animation.animatedValue as Float).toInt()
        val amount = FormatUtils2.formatAmount(speedProvided)
        textView.text =
            textView.context.getString(R.string.sum_format, amount)
    }

}
