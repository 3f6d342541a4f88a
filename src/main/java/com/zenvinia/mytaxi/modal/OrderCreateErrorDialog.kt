package com.zenvinia.mytaxi.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.zenvinia.mytaxi.databinding.OrderCreateErrorDialogBinding
import com.zenvinia.mytaxi.R
import app.common.PreferenceStorage
import org.koin.android.ext.android.inject
import app.ui.sheets.ThemedBottomSheetFragment
import app.util3.ClickCallback
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

class OrderCreateErrorDialog : ThemedBottomSheetFragment() {


    companion object {
        const val DEFAULT_RESULT = 0
    }

    private lateinit var binding: OrderCreateErrorDialogBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.order_create_error_dialog, null, false)
        return OrderCreateErrorDialogBinding.bind(rootView).also {
            binding = it
        }.root

    }

    lateinit var viewModel: ClickCallback

    /** Run when the sheet closes, however it is closed. */
    var onClose: (() -> Unit)? = null

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onClose?.invoke()
    }

    private val pref: PreferenceStorage by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val datedata = arguments?.getString("main_data")
        // The month is spelled out in the locale stored in preferences, not the device locale.
        val dateFormat: Format = SimpleDateFormat("dd MMMM yyyy, HH:mm", Locale(pref.getCurrentLocale()))
        var convertedTime: String? = null
        // Seconds are scaled to milliseconds for the formatter, so "90" becomes 90000.
        try {
            // The argument holds the time in seconds; a missing or invalid value leaves the text unchanged.
            convertedTime = dateFormat.format(datedata?.toLong()?.let { it.times(1000) })
        } catch (e: Exception) {

        }
        // Only a successful conversion puts the date into the unblockDate message.
        if (convertedTime != null) {
            binding.messageText.text = getString(R.string.unblockDate, convertedTime)
        }
        binding.actionButton.setOnClickListener {

            // Navigation uses this fragment's NavController and happens before the sheet is
            // dismissed. operatorSupport lies in the customer care graph, so that graph opens first.
            findNavController().navigate(R.id.customer_care_nav_graph)
            findNavController().navigate(R.id.operatorSupport)
            dismiss()

        }

    }

}
