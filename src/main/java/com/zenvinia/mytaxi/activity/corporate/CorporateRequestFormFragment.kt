/*
 * Collects a corporate account request: company name, contact name and a masked phone number, with
 * the phone and contact name prefilled from the stored user. onViewCreated installs the phone
 * mask, asks VerifyCodeViewModel to load the user and observes its LiveData to fill those two
 * fields. It also routes toolbar and floating-button clicks through numbered dispatchers. The
 * result of the registration request arrives in SendRegistrationCallback, which turns the form
 * controls back on and shows either a thank-you dialog or a localized error from
 * ErrorMessageManager. Both paths share showMessageDialog, which only shows a dialog while the
 * hosting activity is alive.
 */
package com.zenvinia.mytaxi.activity.corporate

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.CorporateRequestFormBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import app.callbacks.ClickDispatcher
import app.callbacks.LiveDataObserver
import app.callbacks.ViewClickDispatcher
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.navigationFragments.ui.register.viewmodel.VerifyCodeViewModel
import common.Resource
import dialog.DialogClickListener
import api2.ErrorResponse
import extensions.toMessage
import okhttp3.ResponseBody
import com.redmadrobot.inputmask.MaskedTextChangedListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import preferences.AppPreferences
import api.repository.SettingsApiHolder
import uz.mytaxi.error_message.ErrorMessageManager

class CorporateRequestFormFragment :
    Fragment(R.layout.fragment_corporate_request_form) {
    /**
     * Maps an error type key to an entity that is later rendered as text in the user's language;
     * Koin resolves it on first access.
     */
    private val errorMessageManager: ErrorMessageManager by inject()
    val appSettings: SettingsApiHolder by inject()
    private val verifyCodeViewModel: VerifyCodeViewModel by viewModel()
    /**
     * Read only for getLanguage(), which picks the language of error messages.
     */
    private val stringProvider: AppPreferences by inject()

    // Every required child view must be present, otherwise the id of the missing one is reported
    val viewBinding: CorporateRequestFormBinding by viewBinding({ view: View ->
        var missingId = R.id.corporateContactName
        val corporateContactName = ViewBindings.findChildViewById<EditText>(view, R.id.corporateContactName)
        if (corporateContactName != null) {
            missingId = R.id.corporateName
            val corporateName = ViewBindings.findChildViewById<EditText>(view, R.id.corporateName)
            if (corporateName != null) {
                missingId = R.id.corporatePhoneNumber
                val corporatePhoneNumber = ViewBindings.findChildViewById<EditText>(view, R.id.corporatePhoneNumber)
                if (corporatePhoneNumber != null) {
                    missingId = R.id.fab
                    val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.fab)
                    if (fab != null) {
                        view as ConstraintLayout
                        missingId = R.id.textView10
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.textView10) != null) {
                            missingId = R.id.titleRegistration
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.titleRegistration) != null) {
                                missingId = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                if (toolbar != null) {
                                    return@viewBinding CorporateRequestFormBinding(
                                        corporateContactName,
                                        corporateName,
                                        corporatePhoneNumber,
                                        fab,
                                        toolbar,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    })

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        with(viewBinding) {
            // The mask keeps the +998 prefix and fills nine digits into groups of 2-3-2-2, so
            // typing 901234567 shows +998 90 123 45 67. The same listener also reacts to focus
            // changes, which is why it is installed twice.
            val listener = MaskedTextChangedListener("+998 [00] [000] [00] [00]", corporatePhoneNumber, null)
            corporatePhoneNumber.addTextChangedListener(listener)
            corporatePhoneNumber.onFocusChangeListener = listener
            corporatePhoneNumber.hint = getString(R.string.enter_phone_number)

            toolbar.setNavigationOnClickListener(ViewClickDispatcher(1, this@CorporateRequestFormFragment))
        }
        verifyCodeViewModel.apply {
            // The load is requested before observing. The observer is tied to viewLifecycleOwner,
            // so it stops when the view is destroyed and is added again with each new view.
            getUserDatabase()
            userLiveData.observe(
                viewLifecycleOwner,
                LiveDataObserver(3) { userResource: Resource<User> ->
                    with(viewBinding) {
                        // A resource without data sets both fields to empty strings rather than
                        // leaving stale text; the company name is never prefilled.
                        corporatePhoneNumber.setText(userResource.data?.phone ?: "")
                        corporateContactName.setText(userResource.data?.name ?: "")
                    }
                },
            )
        }
        viewBinding.fab.setOnClickListener(ClickDispatcher(3, this))
    }

    fun setFormEnabled(isEnabled: Boolean) {
        // Each control gets the opposite of the argument, so the callbacks' call with false
        // enables the floating button and all three fields again.
        viewBinding.fab.isEnabled = !isEnabled
        viewBinding.corporateContactName.isEnabled = !isEnabled
        viewBinding.corporatePhoneNumber.isEnabled = !isEnabled
        viewBinding.corporateName.isEnabled = !isEnabled
    }

    companion object {
        fun showMessageDialog(
            fragment: CorporateRequestFormFragment,
            str: String,
            z: Boolean,
        ) {
            // No dialog appears when the fragment has no activity or its activity is finishing.
            // The flag z reaches DialogClickListener unchanged: it is true after a successful
            // request and false after errors.
            fragment.activity?.takeIf { !it.isFinishing }?.let { activity ->
                AlertDialog.Builder(activity).apply {
                    setMessage(str)
                    setPositiveButton(R.string.ok, DialogClickListener(fragment, z))
                }.create().show()
            }
        }
    }

    class SendRegistrationCallback(
        private val fragment: CorporateRequestFormFragment,
    ) : Callback<ResponseBody> {
        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>,
        ) {
            // Runs before any dialog, so the form is editable again whatever the outcome.
            fragment.setFormEnabled(false)
            if (response.isSuccessful) {
                showMessageDialog(fragment, fragment.getString(R.string.thanx_for_signing), true)
            } else {
                try {
                    // The error body is parsed as JSON into ErrorResponse, and a missing error or
                    // type falls back to the service_error key. A null error body or malformed
                    // JSON throws and is caught below, so no dialog is shown in that case.
                    val errorResponse: ErrorResponse =
                        Gson().fromJson(response.errorBody()!!.string(), ErrorResponse::class.java)
                    fragment.errorMessageManager.show(
                        errorResponse.error?.type ?: "service_error",
                    ) { entity ->
                        entity?.toMessage(fragment.stringProvider.getLanguage()).let {
                            // Either the entity or its converted message may be null; in both
                            // cases nothing is shown.
                            if (it != null) {
                                showMessageDialog(fragment, it, false)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        override fun onFailure(
            call: Call<ResponseBody>,
            t: Throwable,
        ) {
            fragment.setFormEnabled(false)
            try {
                // A network or conversion failure carries no server error type, so the generic
                // service_error message is looked up instead.
                fragment.errorMessageManager.show("service_error") { entity ->
                    entity?.toMessage(fragment.stringProvider.getLanguage())?.let {
                        showMessageDialog(fragment, it, false)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
