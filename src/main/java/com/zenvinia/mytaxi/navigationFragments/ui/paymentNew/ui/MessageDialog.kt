/*
 * Shows a message dialog whose animation, text and two buttons are set up by callers through four
 * callback properties, each called with its view once the layout exists. The callbacks are invoked
 * only in onViewCreated, so they must be assigned before the dialog's view is created. Assigning
 * them afterwards does not change the view already shown. On start the window is sized to 85% of
 * the screen width.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieAnimationView
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.DialogMessageBinding

class MessageDialog : DialogFragment() {
    /**
     * bind attaches to an already inflated view, so it depends on onCreateView inflating
     * dialog_message first.
     */
    private val binding by viewBinding(DialogMessageBinding::bind)

    /**
     * Gets the dialog itself so the handler can dismiss it, and the default does nothing.
     */
    var negativeButton: (dialog: DialogFragment, button: Button) -> Unit = { _, _ -> }

    var positiveButton: (dialog: DialogFragment, button: Button) -> Unit = { _, _ -> }

    var lottieAnimationView: (animation: LottieAnimationView) -> Unit = {}

    var textView: (textView: TextView) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_message, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is started, so sizing happens here. For example,
        // a 1080 px wide screen gives 918 px.
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.85).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            lottieAnimationView(this.lottieCenter)
            textView(this.tvMessage)
            negativeButton(this@MessageDialog, this.btnNegative)
            positiveButton(this@MessageDialog, this.btnPositive)
        }
    }
}
