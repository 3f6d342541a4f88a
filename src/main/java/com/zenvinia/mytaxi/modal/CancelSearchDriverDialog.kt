/*
 * A bottom sheet asks whether to cancel the driver search. No only dismisses it. Yes hands the
 * click to an AdapterClickListener with code 2, dismisses the sheet, then posts result 0 under
 * "cancelSheetResult" to the parent fragment manager. The buttons are wired in onViewCreated, so
 * btnNo and btnYes must exist in cancel_driver_search.
 */
package com.zenvinia.mytaxi.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import app.callbacks.BaseTipBottomSheetFragment
import com.zenvinia.mytaxi.R
import app.common.PreferenceStorage
import org.koin.android.ext.android.inject
import app.util3.ClickCallback
import app.ui.AdapterClickListener

class CancelSearchDriverDialog : BaseTipBottomSheetFragment() {


    companion object {
        /**
         * This is the only value the sheet sends as its result.
         */
        const val DEFAULT_RESULT = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {

        return inflater.inflate(R.layout.cancel_driver_search, container, false)
    }

    var viewModel: ClickCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Koin's inject returns a Lazy handle, so the storage is resolved only when the handle is
        // read.
        val pref = inject<PreferenceStorage>()
        // The map starts empty and is built once per view, so every Yes click shares it.
        val params = LinkedHashMap<String, Any>()

        view.findViewById<Button>(R.id.btnNo).setOnClickListener {
            dismiss()
        }

        view.findViewById<Button>(R.id.btnYes).setOnClickListener {
            // On the ride sheet the status screen cancels the ride (its event 1014).
            AdapterClickListener(this, params, pref, 2).onClick(it)
            dismiss()
            // This is posted after dismiss, and the result is always 0, whatever the listener did.
            parentFragmentManager.setFragmentResult("cancelSheetResult", bundleOf("result" to DEFAULT_RESULT))
        }

    }
}
