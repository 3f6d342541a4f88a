/*
 * Shows a bottom sheet where the rider types a free-text review comment, and publishes that text
 * through LiveData when the done button is pressed. Once the view exists, the field gets focus at
 * once, and a main-looper task posted 600 ms later shows the keyboard on it. The done button posts
 * the text, hides the keyboard and dismisses. The back arrow and the Back key close the sheet
 * without posting anything.
 */
package com.zenvinia.mytaxi.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import com.zenvinia.mytaxi.R
import javax.inject.Inject

class ReviewCommentBottomSheetDialog @Inject constructor() : AirConditionerBottomSheetDialog() {
    /**
     * Observers receive the exact typed text, including an empty string if nothing was typed. It
     * is set with postValue, so delivery runs later on the main thread, after the sheet has begun
     * dismissing.
     */
    val clientReviewComment = MutableLiveData<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.review_comment_dialog, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                // Looks the view up again when the task runs instead of using the captured view.
                // If the fragment's view was destroyed within the 600 ms, this yields null and the
                // keyboard is not shown.
                this@ReviewCommentBottomSheetDialog.view?.findViewById<EditText>(R.id.client_review_comment)
                    ?.let { focusAndShowKeyboard(it) }
            }
        }, 600)

        requireView().findViewById<EditText>(R.id.client_review_comment)!!.requestFocus()
        requireView().findViewById<LinearLayout>(R.id.buttonDone)!!.setOnClickListener {
            val etTip = (requireView().findViewById<EditText>(R.id.client_review_comment))
            val sTip = etTip!!.text.toString()
            clientReviewComment.postValue(sTip)
            hideKeyboardDown()
            dismiss()
        }
        // Only Back key events are reported as handled. Back dismisses only on ACTION_UP, so one press
        // and release closes the dialog once.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
        // Dismisses without posting, so observers of clientReviewComment see no new value.
        view.findViewById<ImageView>(R.id.imageViewArrowBack)!!.setOnClickListener {
            hideKeyboardDown()
            dismiss()
        }
    }


    companion object {
        /**
         * Calls the constructor directly, so no member injection happens on this path, unlike the
         * adapter's get().
         */
        fun getInstance(): ReviewCommentBottomSheetDialog {
            return ReviewCommentBottomSheetDialog()
        }
    }
}
