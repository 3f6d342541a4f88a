/*
 * Base for fragments shown in the host activity's bottom sheet that report their peek height to
 * that activity. onAttach requires the activity to implement OnBottomSheetPeekChangeListener and
 * keeps it until onDetach. Once the view exists, onViewCreated passes the subclass's peekHeight to
 * onPeekChanged. getViewHeight lets subclasses measure a view to work out that height.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment

abstract class BottomFragment : Fragment() {

    var onBottomSheetPeekChangeListener: OnBottomSheetPeekChangeListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the listener, the fragment fails at attach time instead
        // of silently sending no peek updates.
        if (activity is OnBottomSheetPeekChangeListener) {
            onBottomSheetPeekChangeListener = activity as OnBottomSheetPeekChangeListener
        } else {
            throw Exception("Activity must implement OnBottomSheetPeekChangeListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // peekHeight is read only after the view is inflated, so subclasses can base it on their
        // views.
        onBottomSheetPeekChangeListener?.onPeekChanged(peekHeight)
    }

    override fun onDetach() {
        onBottomSheetPeekChangeListener = null
        super.onDetach()
    }

    fun getViewHeight(view: View): Int {
        val defaultDisplay = (view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // Older API levels lack Display.getSize, so the deprecated width getter is used there.
        val width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            val point = Point()
            defaultDisplay.getSize(point)
            point.x
        } else {
            defaultDisplay.width
        }
        // Width is capped at the screen width and height is left unbounded, so measuredHeight is
        // the height the content needs at that width.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                width,
                View.MeasureSpec.AT_MOST
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }

    abstract val peekHeight: Int

    interface OnBottomSheetPeekChangeListener {
        fun onPeekChanged(newPeekHeight: Int)
        fun expand()
        fun collapse()
        fun hide()
    }
}
