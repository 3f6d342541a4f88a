/*
 * Collects a company name, phone number and contact name for corporate sign-up and sends them
 * through corporateManager. The phone field gets an input mask, and the phone and contact name are
 * prefilled from global().USER when it is set. Tapping the floating button strips the mask
 * characters from the phone and runs validateForms, which stops at the first empty field. Only
 * then does sendRegistration lock the form and post the request. The callback unlocks the form,
 * then shows either a thank-you dialog that closes the activity or a server error message that
 * orderManager looks up from the error type.
 */
package com.zenvinia.mytaxi.activity.corporateAdverstiment.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.corporateAdverstiment.CorporateAdvertisementActivity
import com.zenvinia.mytaxi.api.newApi.CorporateErrorUtil
import com.zenvinia.mytaxi.fragment.BaseFragment
import java.util.Objects
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CorporateRequestFormFragment : BaseFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_corporate_request_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as CorporateAdvertisementActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        (activity as CorporateAdvertisementActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The mask fixes the +998 prefix and groups the nine digits after it as 2, 3, 2, 2. The
        // same listener handles both text changes and focus changes.
        val listener = MaskedTextChangedListener("+998 [00] [000] [00] [00]", true, (requireView().findViewById(R.id.corporatePhoneNumber) as EditText?)!!, null, null)
        (requireView().findViewById(R.id.corporatePhoneNumber) as EditText?)?.addTextChangedListener(listener)
        (requireView().findViewById(R.id.corporatePhoneNumber) as EditText?)?.onFocusChangeListener = listener
        (requireView().findViewById(R.id.corporatePhoneNumber) as EditText?)?.hint = getString(R.string.enter_phone_number)
        // The helpers return an empty string when no user is loaded, so the fields are then left
        // untouched.
        if (getUserPhoneNumber() != "")
            (requireView().findViewById(R.id.corporatePhoneNumber) as EditText).setText(getUserPhoneNumber())
        if (getUserName() != "")
            (requireView().findViewById(R.id.corporateContactName) as EditText).setText(getUserName())
        (requireView().findViewById(R.id.fab) as FloatingActionButton).setOnClickListener {
            // Values are sent as typed, because trimming in validateForms only decides validity;
            // for example "  ABC " is posted with its spaces.
            var companyName = (requireView().findViewById(R.id.corporateName) as EditText).text.toString()
            var phoneNumber = (requireView().findViewById(R.id.corporatePhoneNumber) as EditText).text.toString()
            // Strip the mask's "+" and spaces, leaving only digits
            phoneNumber = phoneNumber.replace("\\+".toRegex(), "")
            phoneNumber = phoneNumber.replace(" ".toRegex(), "")
            var name = (requireView().findViewById(R.id.corporateContactName) as EditText).text.toString()
            val formsValid = validateForms(companyName, phoneNumber, name)
            if (formsValid)
                sendRegistration(companyName, phoneNumber, name)
        }

    }

    /**
     * Checks the fields in screen order, alerts and focuses the first empty one, and returns true
     * only if all three pass.
     */
    private fun validateForms(companyName: String, phoneNumber: String, name: String): Boolean {
        if (companyName.trim() == "") {
            showAlert((requireView().findViewById(R.id.corporateName) as EditText).hint.toString())
            (requireView().findViewById(R.id.corporateName) as EditText).requestFocus()
            return false
        }


        // A phone field holding only the mask prefix strips down to "998" and counts as empty. The
        // length is not checked, so "99890" passes.
        if (phoneNumber.trim() == "" || phoneNumber.trim() == "998") {
            // Each alert names the field by its hint, so the phone alert uses the
            // enter_phone_number text set above.
            showAlert((requireView().findViewById(R.id.corporatePhoneNumber) as EditText).hint.toString())
            (requireView().findViewById(R.id.corporatePhoneNumber) as EditText).requestFocus()
            return false
        }
        if (name.trim() == "") {
            showAlert((requireView().findViewById(R.id.corporateContactName) as EditText).hint.toString())
            (requireView().findViewById(R.id.corporateContactName) as EditText).requestFocus()
            return false
        }
        return true
    }


    /**
     * The message is the please-fill string, a space, then the field's hint.
     */
    private fun showAlert(text: String) {
        AlertDialog.Builder(context)
                .setCancelable(true)
                .setMessage(getString(R.string.please_fill_the_fileld) + " " + text)
                .setTitle(R.string.attention_dialog_title)
                .setPositiveButton(R.string.ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .show()
    }

    /**
     * Locks the form before the call. Each callback returns early once the fragment has no view,
     * because showProgress uses requireView and would throw.
     */
    private fun sendRegistration(companyName: String, phoneNubmber: String, contactName: String) {
        showProgress(true)
        corporateManager.registerCompanyForCorporate(companyName, phoneNubmber, contactName, object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (view == null) return
                // A network failure only unlocks the form; no message is shown.
                showProgress(false)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (view == null) return
                showProgress(false)
                if (response.isSuccessful) {
                    // Passing true makes OK close the activity as well.
                    showDialog(getString(R.string.thanx_for_signing), true)
                } else {
                    try {
                        val gson = Gson()
                        val errorUtil: CorporateErrorUtil = gson.fromJson(response.errorBody()!!.charStream(), CorporateErrorUtil::class.java)
                        // If the body, the error or its message is missing or unreadable, nothing is
                        // shown and the exception is only logged.

                        orderManager.getErrorMessage(Objects.requireNonNull(errorUtil.error)?.type).message?.let { showDialog(it, false) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })

    }

    private fun getUserPhoneNumber(): String {
        return if (global().USER == null) {
            ""
        } else {
            global().USER.phone
        }
    }

    private fun getUserName(): String {
        return if (global().USER == null) {
            ""
        } else {
            // Joins first and last name with one space; for example name "N" and lastName "L" give
            // "N L".
            global().USER.name + " " + global().USER.lastName
        }
    }

    /**
     * Passing true disables the button and all three fields so no second request starts while one
     * is pending, and passing false enables them again.
     */
    private fun showProgress(show: Boolean) {
        (requireView().findViewById(R.id.fab) as FloatingActionButton).isEnabled = !show
        (requireView().findViewById(R.id.corporateContactName) as EditText).isEnabled = !show
        (requireView().findViewById(R.id.corporatePhoneNumber) as EditText).isEnabled = !show
        (requireView().findViewById(R.id.corporateName) as EditText).isEnabled = !show

    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            activity?.finish()
            // The up event is consumed here after the activity finishes, so it does not reach the
            // superclass.
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Skipped when the fragment has no activity or the activity is already finishing.
     */
    private fun showDialog(message: String, isSuccess: Boolean) {
        activity?.let {
            if (!it.isFinishing) {
                val builder = AlertDialog.Builder(it)
                builder.setMessage(message)
                builder.setPositiveButton(R.string.ok) { dialog: DialogInterface?, _: Int ->
                    if (isSuccess) {
                        dialog?.dismiss()
                        activity?.finish()
                    } else {
                        dialog?.dismiss()
                    }
                }
                val alertDialog = builder.create()
                alertDialog.show()
            }
        }
    }
}
