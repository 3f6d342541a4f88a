/*
 * Turns the add-card layout into an MVI view: user input becomes AddCardAction values sent through
 * dispatch, and AddCardState comes back through a diffed renderer. The init block fixes which
 * characters the fields accept, their masks, stroke widths and listeners. Each renderer entry
 * compares one state field with the previous render and touches only its own widgets. One loading
 * dialog instance is used both to show and to dismiss the spinner.
 */
package uz.mytaxi.feature.payment.add_card.presentation

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.KeyListener
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.payment.addcard.AddCardAction
import app.payment.addcard.AddCardState
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.BaseMviView
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.zenvinia.mytaxi.R
import app.callbacks.ClickDispatcher
import app.listeners2.RightDrawableTouchListener
import uz.mytaxi.core.util.view.formatInput
import uz.mytaxi.core.util.view.hideKeyboard
import uz.mytaxi.core.util.view.setBackgroundTint
import uz.mytaxi.core.util.view.setBoxStrokeColorList
import uz.mytaxi.core.util.view.setBoxStrokeColorRes
import uz.mytaxi.core.util.view.setFont
import uz.mytaxi.feature.payment.databinding.FragmentAddCardBinding
import uz.mytaxi.shared.dialog.LoadingDialog

class AddCardViewImpl(root: View, manager: FragmentManager) :
    BaseMviView<AddCardState, AddCardAction>(), AddCardView {

    val binding = FragmentAddCardBinding.bind(root)

    /**
     * The same dialog is later shown and dismissed by the isLoading renderer.
     */
    private val loadingDialog: LoadingDialog = LoadingDialog.getOrCreate(manager)

    init {
        binding.apply {
            edtCardNumber.requestFocus()

            // Space is allowed because the card-number mask places a space between each group of
            // four digits.
            val digitsAndSpace: KeyListener =
                DigitsKeyListener.getInstance("0123456789 ")
            edtCardNumber.keyListener = digitsAndSpace

            // The slash is allowed for the separator that the expiry mask inserts between month
            // and year.
            edtExpDate.keyListener =
                DigitsKeyListener.getInstance("0123456789/")

            // All three boxes share strokeWidth, which is 2.4 dp in pixels, so they keep the same
            // outline.
            inputCardNumber.setBoxStrokeWidth(strokeWidth)
            inputExpDate.setBoxStrokeWidth(strokeWidth)
            inputCvv.setBoxStrokeWidth(strokeWidth)

            // Four groups of four digits, so at most 16 digits, and each change dispatches the
            // value the formatter hands back.
            edtCardNumber.formatInput("[0000] [0000] [0000] [0000]") {
                dispatch(AddCardAction.CardNumberTextChanged(it))
            }

            // A touch on the end drawable hides the keyboard before the scan action is dispatched;
            // the icon itself is set by the drawableEnd renderer.
            edtCardNumber.setOnTouchListener(
                RightDrawableTouchListener(edtCardNumber) {
                    edtCardNumber.hideKeyboard()
                    dispatch(AddCardAction.ScanCardClicked.instance)
                },
            )

            edtExpDate.formatInput("[00]{/}[00]") {
                dispatch(AddCardAction.ExpDateTextChanged(it))
            }

            // The CVV field has no mask, so the full text is dispatched after every edit.
            edtCvv.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    dispatch(
                        AddCardAction.CvvTextChanged(s.toString()),
                    )
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })

            btnReady.setOnClickListener(ClickDispatcher(11, this@AddCardViewImpl))

            toolbar.setNavigationOnClickListener {
                dispatch(AddCardAction.BackClicked.instance)
            }
        }
    }

    // Each entry re-renders its part of the screen only when its value changes
    override val renderer: ViewRenderer<AddCardState> = diff {
        diff(get = { it.cvv.isVisible }, set = { visible ->
            binding.llCvvNumber.isVisible = visible
        })

        // The icon is a resource id for the end position, and the zeros leave the start, top and
        // bottom empty.
        diff(get = { it.cardNumber.drawableEnd }, set = { icon ->
            binding.edtCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
        })

        // One flag drives the error block and both colour sets on all three inputs, so they always
        // switch together.
        diff(get = { it.isError }, set = { showError ->
            binding.llError.isVisible = showError
            val strokeColor = if (showError) R.color.error_stroke_color else R.color.standard_stroke_color
            val inputColor = if (showError) R.color.error_red else R.color.corp_blue
            binding.inputCardNumber.setBoxStrokeColorList(strokeColor)
            binding.inputExpDate.setBoxStrokeColorList(strokeColor)
            binding.inputCvv.setBoxStrokeColorList(strokeColor)
            binding.inputCardNumber.setBoxStrokeColorRes(inputColor)
            binding.inputExpDate.setBoxStrokeColorRes(inputColor)
            binding.inputCvv.setBoxStrokeColorRes(inputColor)
        })

        // A disabled button also changes its text to ask the user to fill in all the fields, so
        // the reason is shown on the button.
        diff(get = { it.isReadyButtonEnabled }, set = { isEnabled ->
            binding.btnReady.isEnabled = isEnabled
            binding.btnReady.apply {
                if (isEnabled) {
                    setText(R.string.ready)
                    setBackgroundTint(R.color.corp_yellow)
                    setFont(R.font.lato_bold)
                } else {
                    setText(R.string.fill_in_all_the_fields)
                    setBackgroundTint(R.color.icon_default_color_back)
                    setFont(R.font.lato_medium)
                }
            }
        })

        // A true value shows the dialog under a fixed tag on its own manager, and a false value
        // dismisses it.
        diff(get = { it.isLoading }, set = { isLoading ->
            if (isLoading) {
                loadingDialog.show(loadingDialog.manager, "loading_dialog")
            } else {
                loadingDialog.dismiss()
            }
        })
    }

    companion object {
        /**
         * System resources give the device density, for example 2.4 × 3.0 = 7.2, which truncates
         * to 7 px; it is computed once for the class.
         */
        private val strokeWidth: Int =
            (2.4f * Resources.getSystem().displayMetrics.density).toInt()
    }
}
