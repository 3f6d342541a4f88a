/*
 * Shows an update prompt whose buttons depend on the isForceUpdate argument. A forced prompt shows
 * only the UPDATE button, and an optional one shows update and no_thanks. Both update buttons pass
 * the URL argument to openUpdateUrl and then dismiss the sheet.
 */
package com.zenvinia.mytaxi.modal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.AirConditionerBottomSheetDialog

class UpdateDialog : AirConditionerBottomSheetDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.update_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments bundle this is null, and the check below treats null the same as
        // false.
        val isForceUpdate: Boolean? = arguments?.getBoolean("isForceUpdate", false)
        val url = arguments?.getString("URL")

        // Both branches set all three buttons, so the layout's default visibility never decides
        // which ones show.
        if (isForceUpdate != null && isForceUpdate) {
            requireView().findViewById<Button>(R.id.update).visibility = View.GONE
            requireView().findViewById<Button>(R.id.no_thanks).visibility = View.GONE
            requireView().findViewById<Button>(R.id.UPDATE).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.UPDATE).visibility = View.GONE
            requireView().findViewById<Button>(R.id.update).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.no_thanks).visibility = View.VISIBLE
        }

        requireView().findViewById<Button>(R.id.no_thanks).setOnClickListener {
            dismiss()

        }

        requireView().findViewById<Button>(R.id.update).setOnClickListener {
            openUpdateUrl(url)
            dismiss()

        }

        requireView().findViewById<Button>(R.id.UPDATE).setOnClickListener {
            openUpdateUrl(url)
            dismiss()

        }

    }


    /**
     * The try/catch means a null URL or no app to open it only prints a stack trace instead of
     * crashing; with no activity, nothing starts.
     */
    private fun openUpdateUrl(url: String?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
