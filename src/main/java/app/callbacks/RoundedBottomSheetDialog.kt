/*
 * Base for bottom sheet fragments that use a rounded dialog theme and report their peek height to
 * their parent fragment. The parent is captured as the listener on attach and gets the subclass's
 * height once the view is created. The reference is dropped when the view is destroyed.
 */
package app.callbacks

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R

abstract class RoundedBottomSheetDialog : BottomSheetDialogFragment() {

    @JvmField
    var peekChangeListener: OnBottomSheetPeekChangeListener? = null

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the parent is null or does not implement the interface, attach throws, so these
        // sheets must be hosted as child fragments.
        parentFragment.let {
            if (it is OnBottomSheetPeekChangeListener)
                peekChangeListener = it
            else
                throw Exception("Fragment must implement OnBottomSheetPeekChangeListener")
        }
    }

    final override fun onDestroyView() {
        // Cleared before calling super so the sheet keeps no reference to its parent once the view
        // is gone.
        peekChangeListener = null
        super.onDestroyView()
    }

    final override fun getTheme(): Int = R.style.RoundedBottomSheetDialogTheme

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        peekChangeListener?.onPeekChanged(getPeekHeight())
    }
    abstract fun getPeekHeight(): Int

    interface OnBottomSheetPeekChangeListener {
        fun onPeekChanged(height: Int)
    }
}
