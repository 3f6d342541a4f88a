package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.zenvinia.mytaxi.R

/**
 * Hides the fading overlay with a fade-out animation if it is visible. The view is marked
 * INVISIBLE right after the animation starts.
 */
class FadeOutClickListener(
    private val view: ImageView,
    private val fragment: OrderStatusFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.binding.fadingView.visibility == View.VISIBLE) {
            val fadeOut = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_out)
            fragment.binding.fadingView.startAnimation(fadeOut)
            fragment.binding.fadingView.visibility = View.INVISIBLE
        }
        // Runs on every click, whether or not the fading view was visible.
        fragment.refreshViews()
    }
}
