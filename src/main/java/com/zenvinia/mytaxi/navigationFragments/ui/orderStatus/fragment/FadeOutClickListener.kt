package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.zenvinia.mytaxi.R

/**
 * Click handler that fades out the binding's fadingView if it is showing, then refreshes the
 * fragment's views.
 */
class FadeOutClickListener(
    private val view: ImageView,
    private val fragment: OrderStatusFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 is View.VISIBLE, so the fade only runs when the view is currently shown.
        if (fragment.binding.fadingView.visibility == 0) {
            val fadeOut = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.fade_out)
            fragment.binding.fadingView.startAnimation(fadeOut)
            // 4 is View.INVISIBLE, which hides the view but keeps its layout space.
            fragment.binding.fadingView.visibility = 4
        }
        // Runs on every click, whether or not a fade happened.
        fragment.refreshViews()
    }
}
