/*
 * Base class for bottom sheet fragments that use a rounded theme and tell the hosting activity
 * their peek height. onAttach requires the activity to implement OnBottomSheetPeekChangeListener
 * and stores it. onViewCreated then passes the subclass's peekHeight to that listener, and
 * onDetach drops the reference. Subclasses can use getViewHeight to measure a layout when
 * computing peekHeight.
 */
package com.zenvinia.mytaxi.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R

abstract class RoundedBottomSheetDialog : BottomSheetDialogFragment() {

    var onBottomSheetPeekChangeListener: OnBottomSheetPeekChangeListener? = null

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passes the theme from getTheme so the dialog window uses the rounded style.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any other activity throws a plain Exception, so this fragment can only live
        // in activities that implement the listener.
        if (activity !is OnBottomSheetPeekChangeListener) {
            throw Exception("Activity must implement OnBottomSheetPeekChangeListener")
        } else {
            onBottomSheetPeekChangeListener = activity as OnBottomSheetPeekChangeListener
        }
    }

    /**
     * super.onViewCreated is not called. The listener is null here only if the fragment has been
     * detached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //report the peek height to the activity
        onBottomSheetPeekChangeListener?.onPeekChanged(peekHeight)
    }

    override fun onDetach() {
        // Cleared before super.onDetach so the fragment keeps no reference to the activity once it
        // is detached.
        onBottomSheetPeekChangeListener = null
        super.onDetach()
    }

    /**
     * @return the peek height of the bottom sheet
     */
    abstract val peekHeight: Int

    /**Measures the view at the screen width and returns its height*/
    fun getViewHeight(view: View): Int {
        val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val width: Int
        // Display.getSize is used from API 13 onward. Older devices fall back to Display.width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            val size = Point()
            display.getSize(size)
            width = size.x
        } else {
            width = display.width
        }
        // AT_MOST lets the view be narrower than the screen, while the UNSPECIFIED height lets it
        // take its full content height. For example, on a 1080-pixel-wide screen the view is
        // measured at most 1080 wide with no height limit.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
        val desiredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthMeasureSpec, desiredHeight)
        return view.measuredHeight
    }

    /**
     * Of these callbacks, this class itself only calls onPeekChanged.
     */
    interface OnBottomSheetPeekChangeListener {
        fun onPeekChanged(peekHeight: Int)
        fun expand()
        fun collapse()
        fun hide()
    }
}
