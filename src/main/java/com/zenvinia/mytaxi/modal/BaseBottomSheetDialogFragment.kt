/*
 * Supplies an open bottom-sheet fragment base whose dialog always uses the fixed style that
 * getTheme returns.
 */
package com.zenvinia.mytaxi.modal

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing theme calls the overridden getTheme, so the dialog gets
        // R.style.BottomSheetDialogTheme.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
