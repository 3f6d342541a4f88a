/*
 * Shows a dialog where the user types a promo code, sends it in upper case to a presenter for
 * checking, and displays the results the presenter reports back through the view callbacks.
 * onCreateDialog builds an AlertDialog, inflates its content through onCreateDialogView (which
 * stores textInputLayout) and wires the add button once the dialog is shown. The presenter must be
 * set through setPromocodePresenter before the add button is tapped. textInputLayout exists only
 * after onCreateDialog has run, so showAlreadyExist, showError and showLoading rely on that order.
 * Typing clears the error state, and onSuccess cancels the dialog.
 */
package com.zenvinia.mytaxi.activity.payment.promocode

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import java.util.Locale

import com.google.android.material.textfield.TextInputLayout
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.api.exception.JsonResultException

class PromocodeDialogFragment: DialogFragment(), PromocodeDialogContract.View {

    lateinit var presenter: PromocodeDialogContract.Presenter
    lateinit var viewModel: PromocodeDialogViewModel
    lateinit var textInputLayout: TextInputLayout

    /**
     * Marks the code as already applied: it shows the message, recolors the error text through
     * reflection and tints the field's underline yellow.
     */
    override fun showAlreadyExist() {
        textInputLayout.isErrorEnabled = true
        textInputLayout.error = getString(R.string.promocode_already_exist)
        val color = ResourcesCompat.getColor(resources, R.color.yellow_accent, null)
        // The error text color is changed through private fields of TextInputLayout and TextView
        try {
            // Reads the error TextView from a private field of TextInputLayout and writes its
            // current text color directly; any failure, such as a missing field, is only printed,
            // so the message still appears in its default color.
            val errorViewField = TextInputLayout::class.java.getDeclaredField("mErrorView")
            errorViewField.isAccessible = true
            val errorView = errorViewField.get(textInputLayout) as TextView
            val textColorField = TextView::class.java.getDeclaredField("mCurTextColor")
            textColorField.isAccessible = true
            textColorField.set(errorView, color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The getColor overload with a theme argument exists from API 23 (M), so older versions
        // use the one-argument form; SRC_ATOP tints only the background's drawn pixels.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            textInputLayout.editText?.background?.setColorFilter(resources.getColor(R.color.yellow_accent, null), PorterDuff.Mode.SRC_ATOP)
        } else{
            textInputLayout.editText?.background?.setColorFilter(resources.getColor(R.color.yellow_accent), PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun showLoading(show: Boolean) {
        // Disabling the layout blocks editing while a check runs; the dialog's buttons stay
        // enabled.
        textInputLayout.isEnabled = !show
    }

    override fun showError(throwable: Throwable) {
        // Only a JsonResultException is shown, with its message as the error text and a red tint;
        // other throwables leave the view unchanged.
        if (throwable is JsonResultException){
            textInputLayout.error = throwable.message
            textInputLayout.isErrorEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textInputLayout.editText?.background?.setColorFilter(
                    resources.getColor(R.color.primaryRed, null), PorterDuff.Mode.SRC_ATOP
                )
            } else {
                textInputLayout.editText?.background?.setColorFilter(resources.getColor(R.color.primaryRed), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Applies the same reflective error-text recoloring as showAlreadyExist, but to any layout and
     * color passed in.
     */
    fun setErrorTextColor(textInputLayout: TextInputLayout, color: Int) {
        try {
            val errorViewField = TextInputLayout::class.java.getDeclaredField("mErrorView")
            errorViewField.isAccessible = true
            val errorView = errorViewField[textInputLayout] as TextView
            val textColorField = TextView::class.java.getDeclaredField("mCurTextColor")
            textColorField.isAccessible = true
            textColorField[errorView] = color
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSuccess() {
        // cancel also notifies any cancel listener before the dialog is dismissed.
        dialog?.cancel()
    }

    fun setPromocodePresenter(presenter: PromocodeDialogContract.Presenter) {
        this.presenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun onCreateDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the content view and stores textInputLayout, which every view callback above
        // uses.
        val view = inflater!!.inflate(R.layout.add_promocode_dialog, container, false)
        textInputLayout = view.findViewById(R.id.textInputPromocode)
        textInputLayout.editText?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any edit hides the current error, so an old message disappears as soon as the user
            // retypes.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                textInputLayout.isErrorEnabled = false
            }
        })


        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment must be attached to an activity, since activity!! throws otherwise.
        val dialog = AlertDialog.Builder(activity!!)
            .setTitle(R.string.promocode)
            .setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.add), null)
            .create()

        // The positive button is set up after showing so that it does not close the dialog
        dialog.setOnShowListener {
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener {
                    // Uppercases with the default locale, so "abc12" is sent as "ABC12".
                    val code = textInputLayout.editText?.text.toString().uppercase(Locale.getDefault())
                presenter.verifyPromocode(code)
            }
        }

        // The content is inflated without a parent, onViewCreated is called on it by hand, and the
        // result becomes the AlertDialog's view.
        val v = onCreateDialogView(
            activity!!.layoutInflater, null, null
        )
        onViewCreated(v, null)
        dialog.setView(v)

        return dialog
    }

    interface PromocodeDialogInterface {
        fun onPromocodeVerfyRequest(promocode: String)
    }
}
