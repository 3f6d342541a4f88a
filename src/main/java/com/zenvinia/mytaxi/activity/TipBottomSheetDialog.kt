/*
 * Shows a bottom sheet for entering a tip amount, checks it against a range of 3000 to 100000, and
 * publishes valid amounts through LiveData. The keyboard opens 600 ms after the view is created. A
 * TextWatcher recolors the hint line as the user types, and the done button repeats the range
 * check before posting. makeMessageRed and makeMessageDefault switch the icon and message between
 * the error state and the normal state. An empty field simply closes the sheet without posting.
 */
package com.zenvinia.mytaxi.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.zenvinia.mytaxi.R
import javax.inject.Inject

class TipBottomSheetDialog @Inject constructor() : AirConditionerBottomSheetDialog() {
    /**
     * Receives only amounts within 3000..100000. Values arrive through postValue after the sheet
     * starts dismissing.
     */
    val selectedTipAmount = MutableLiveData<Int>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.tip_dialog, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                // Looks the field up again at run time, so nothing happens if the view was
                // destroyed during the delay.
                this@TipBottomSheetDialog.view?.findViewById<EditText>(R.id.etTip)?.let { focusAndShowKeyboard(it) }
            }
        }, 600)

        (requireView().findViewById<EditText>(R.id.etTip))?.requestFocus()
        requireView().findViewById<LinearLayout>(R.id.buttonDone)?.setOnClickListener {
            // With an empty field, no value is posted, but the keyboard still hides and the sheet
            // dismisses below.
            if (requireView().findViewById<EditText>(R.id.etTip)?.text.toString().isNotEmpty()) {
                val tip = requireView().findViewById<EditText>(R.id.etTip)?.text.toString().toInt()
                // Returning from the listener keeps the sheet open with the error shown. For
                // example, 2500 shows the minimum message, 150000 shows the maximum message, and
                // 5000 is posted and the sheet closes.
                if (tip < 3000) {
                    val errorMessage = getString(R.string.tip_payment_error_message)
                    makeMessageRed(errorMessage)
                    return@setOnClickListener
                } else if (tip > 100000) {
                    val errorMessage = getString(R.string.tip_payment_max_message)
                    makeMessageRed(errorMessage)
                    return@setOnClickListener
                }
                // Reads the field a second time and parses it again. The ?: "" fallback only
                // applies if the view lookup returns null.
                val sTip = (requireView().findViewById<EditText>(R.id.etTip)?.text ?: "").toString()
                selectedTipAmount.postValue(sTip.toInt())
            }
            hideKeyboardDown()
            dismiss()
        }

        requireView().findViewById<EditText>(R.id.etTip)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Checks only inputs longer than three characters, so typing "5", "50" and "500" keeps
            // the default message. Then "2999" turns red and "3000" goes back to default. The done
            // button checks any non-empty input, so "500" is rejected there.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length > 3) {
                        val tip = s.toString().toInt()
                        if (tip < 3000) {
                            val errorMessage = getString(R.string.tip_payment_error_message)
                            makeMessageRed(errorMessage)
                        } else if (tip > 100000) {
                            val errorMessage = getString(R.string.tip_payment_max_message)
                            makeMessageRed(errorMessage)
                        } else {
                            makeMessageDefault()
                        }
                    } else {
                        makeMessageDefault()
                    }
                }
            }
        })

        view.findViewById<ImageView>(R.id.imageViewArrowBack)?.setOnClickListener {
            hideKeyboardDown()
            dismiss()
        }
    }

    /**
     * Shows the error state: active icon, cyan message color and the given text.
     */
    fun makeMessageRed(errorMessage: String) {
        requireView().findViewById<ImageView>(R.id.tip_error_icon)
            ?.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_tip_error_active))
        requireView().findViewById<TextView>(R.id.tip_error_message)
            ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.cyan))
        requireView().findViewById<TextView>(R.id.tip_error_message)?.setText(errorMessage)
    }

    /**
     * Restores the normal icon and color, and resets the text to the minimum-amount message, which
     * replaces any maximum-amount text.
     */
    fun makeMessageDefault() {
        requireView().findViewById<ImageView>(R.id.tip_error_icon)
            ?.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_tip_error))
        requireView().findViewById<TextView>(R.id.tip_error_message)
            ?.setTextColor(ContextCompat.getColor(requireContext(), R.color.paid_service_color))
        requireView().findViewById<TextView>(R.id.tip_error_message)
            ?.setText(getString(R.string.tip_payment_error_message))
    }

    companion object {
        /**
         * Builds the dialog directly, so the adapter's member injection is not applied.
         */
        fun getInstance(): TipBottomSheetDialog {
            return TipBottomSheetDialog()
        }
    }
}
