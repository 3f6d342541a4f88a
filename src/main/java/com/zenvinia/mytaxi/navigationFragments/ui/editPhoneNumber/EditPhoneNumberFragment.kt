/*
 * Lets the user enter a new phone number, sends it to the view model to save, and navigates onward
 * with the entered text once the update succeeds. onViewCreated picks one of two input modes from
 * the remote country config: a masked local format or free entry. In each mode the register button
 * stays enabled only while the text passes that mode's check. A button press goes through
 * checkUserLocation, which calls submitPhoneNumber only when both location permissions are granted
 * and a last known location exists. The uiState flow then drives the outcome: LOADING shows a
 * progress dialog, ERROR dismisses it and shows an alert, and SUCCESS resets the state and
 * navigates.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.FragmentEditPhoneNumberBinding
import com.zenvinia.mytaxi.navigationFragments.addTextChangedCallback
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.viewmodel.EditPhoneNumberViewModel
import com.zenvinia.mytaxi.util.RemoteConfigUtils
import com.zenvinia.mytaxi.util.Status
import app.common.PreferenceStorage
import com.zenvinia.mytaxi.dialog.AlertDialogFragment
import app.dialogs.LoadingDialogFragment
import app.entity.ErrorMessageEntity
import errors.ApiErrorMapper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.phone2.UserAgreementSpan
import preferences.AppPreferences
import uz.mytaxi.error_message.ErrorMessageManager
import uz.mytaxi.logger.manager.LogManager

class EditPhoneNumberFragment : Fragment(R.layout.fragment_edit_phone_number) {
    /**
     * The binding is resolved from the fragment's view, so it can only be read while that view
     * exists, from onViewCreated on.
     */
    val binding: FragmentEditPhoneNumberBinding by viewBinding(FragmentEditPhoneNumberBinding::bind)
    private val appConfig: PreferenceStorage by inject()
    private val userSession: AppPreferences by inject()
    private val logManager: LogManager by inject()
    private val errorMessageManager: ErrorMessageManager by inject()
    /**
     * Assigned only in the LOADING branch of the state collector, so the ERROR branch may run
     * before it is set; that is why its dismiss call sits inside a try.
     */
    private lateinit var progressDialogFragment: LoadingDialogFragment
    /**
     * Created in onAttach; checkUserLocation also creates it if it is still null when the button
     * is pressed.
     */
    private var locationHelper: FusedLocationProviderClient? = null
    private val viewModel by viewModel<EditPhoneNumberViewModel>()

    /**
     * Both coarse and fine permissions must be granted; if either is missing, the press does
     * nothing and the button stays enabled.
     */
    fun checkUserLocation() {
        val coarsePermissionCheck = requireContext().checkCallingOrSelfPermission(
            Manifest.permission.ACCESS_COARSE_LOCATION
        );
        val finePermissionCheck = requireContext().checkCallingOrSelfPermission(
            Manifest.permission.ACCESS_FINE_LOCATION
        );
        if (coarsePermissionCheck == PackageManager.PERMISSION_GRANTED &&
            finePermissionCheck == PackageManager.PERMISSION_GRANTED
        ) {
            // The last location is fetched asynchronously, and submission happens only in the
            // success callback with a non-null location. When there is no client yet, this press
            // only creates one, and a later press queries it.
            locationHelper?.let {
                it.lastLocation.addOnSuccessListener(object : OnSuccessListener<Location?> {
                    override fun onSuccess(location: Location?) {
                        if (location != null)
                            submitPhoneNumber()
                    }
                })
            } ?: run {
                locationHelper = LocationServices.getFusedLocationProviderClient(requireContext())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        locationHelper = LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * The button is disabled before anything else to block repeated presses; only the ERROR branch
     * of the state collector turns it back on. The sent number drops every plus sign and space, so
     * "+998 90 123 45 67" becomes "998901234567".
     */
    fun submitPhoneNumber() {
        binding.fabPhoneRegister.isEnabled = false
        val phoneNumber =
            binding.phoneText.text.toString().replace("\\+".toRegex(), "").replace(" ".toRegex(), "")
        // In Kotlin, && binds tighter than ||, so this reads as (international allowed and valid)
        // or Uzbek-format. Both checks read the on-screen text, not the stripped phoneNumber.
        if (RemoteConfigUtils.isInternationalNumberSupported(userSession.getCountryCode()) &&
            RemoteConfigUtils.isPhoneNumberValid(
                binding.phoneText.text.toString()
            ) ||
            RemoteConfigUtils.isUzbekPhoneNumber(
                binding.phoneText.text.toString().replace(" ", "")
            )
        ) {
            viewModel.updateUserPhoneNumber(appConfig.getUserId(), phoneNumber)
        }
    }

    /**
     * Returns false even after popping the back stack for the home button, so other handlers may
     * still see the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> findNavController().popBackStack()
        }
        return false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Local mode applies the "+998 [00] [000] [00] [00]" mask. The same listener must be both
        // the text watcher and the focus listener for the mask to format input.
        if (!RemoteConfigUtils.isInternationalNumberSupported(userSession.getCountryCode())) {
            val listener = MaskedTextChangedListener("+998 [00] [000] [00] [00]", binding.phoneText, null)
            // The initial enabled state is computed from the current text before any listener is
            // attached.
            binding.fabPhoneRegister.isEnabled = RemoteConfigUtils.isUzbekPhoneNumber(
                binding.phoneText.text.toString().replace(" ", "")
            )
            binding.phoneText.addTextChangedListener(listener)

            binding.phoneText.onFocusChangeListener = listener

            binding.phoneText.hint = getString(R.string.enter_phone_number)
            // Re-checks the space-stripped text on every change, so the button follows the input
            // as the user types.
            binding.phoneText.addTextChangedCallback {
                binding.fabPhoneRegister.isEnabled =
                    RemoteConfigUtils.isUzbekPhoneNumber(it.toString().replace(" ", ""))
            }
        } else {
            // International mode checks the text before "+998" is preset. The callback is added
            // only after setText, so the preset does not re-run the check; the button keeps its
            // earlier state until the user types.
            binding.fabPhoneRegister.isEnabled =
                RemoteConfigUtils.isPhoneNumberValid(
                    binding.phoneText.text.toString().replace(" ", "")
                )
            binding.phoneText.setText("+998")
            binding.phoneText.addTextChangedCallback {
                binding.fabPhoneRegister.isEnabled = RemoteConfigUtils.isPhoneNumberValid(
                    it.toString().replace(" ", "")
                )
            }
        }

        // Pressing the button starts the permission and location check, not the submission
        // directly.
        binding.fabPhoneRegister.setOnClickListener { checkUserLocation() }

        // Builds the terms text, a space, then the link text with a span covering its whole
        // length. LinkMovementMethod is needed for the span to receive taps.
        var text = SpannableStringBuilder()
        text.append(getString(com.zenvinia.mytaxi.R.string.terms)).append(" ")
        val string = getString(com.zenvinia.mytaxi.R.string.user_agreement_link)
        val spannableString = SpannableString(string)
        spannableString.setSpan(
            UserAgreementSpan(this),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.append(spannableString);

        binding.userAgreement.text = text
        binding.userAgreement.movementMethod = LinkMovementMethod.getInstance()
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        // Together with the toolbar set as action bar and home-as-up, this routes the up arrow to
        // onOptionsItemSelected.
        setHasOptionsMenu(true)

        // Collection pauses while the view is below STARTED. Any state whose data is null is
        // skipped entirely, whatever its status.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                state.data?.let { data ->
                    logManager.log("Status = ${state.status}")
                    when (state.status) {
                        Status.SUCCESS -> {
                            // Resets the view-model state before navigating. The navigation
                            // argument is the displayed text, including "+" and spaces.
                            viewModel.resetUiState()
                            findNavController().navigate(
                                EditPhoneNumberFragmentDirections.actionToVerifyUpdatePhoneNumber(
                                    binding.phoneText.text.toString()
                                )
                            )
                        }
                        Status.ERROR -> {
                            try {
                                progressDialogFragment.dismiss()
                            } catch (ignored: Exception) {
                            }

                            binding.fabPhoneRegister.isEnabled = true

                            // The literal "exception" message maps to the no-connection text. Any
                            // other message, or "service_error" when it is null, is looked up
                            // through errorMessageManager. A found entity is shown localized to
                            // the current locale; otherwise the raw message is shown.
                            if (state.message == "exception") {
                                showAlertFragment(
                                    childFragmentManager,
                                    getString(R.string.no_server_connection_please_retry)
                                )
                            } else {
                                errorMessageManager.getErrorMessage(
                                    state.message ?: "service_error",
                                    doOnSuccess = { entity: ErrorMessageEntity? ->
                                        entity?.let {
                                            showAlertFragment(
                                                childFragmentManager,
                                                ApiErrorMapper.getLocalizedMessage(it, appConfig.getCurrentLocale())
                                            )
                                        } ?: run {
                                            showAlertFragment(
                                                childFragmentManager,
                                                state.message
                                            )
                                        }
                                    }
                                )
                            }
                        }
                        Status.LOADING -> {
                            // A state carrying "Initial loading" shows no dialog. Every other
                            // LOADING state creates a new dialog and replaces the stored
                            // reference, so a later dismiss reaches only the newest one.
                            if (state.message != "Initial loading") {
                                // show progress dialog
                                progressDialogFragment = LoadingDialogFragment()
                                try {
                                    progressDialogFragment.show(
                                        childFragmentManager,
                                        "progress"
                                    )
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Shows an alert dialog with the given message
    private fun showAlertFragment(fragmentManager: FragmentManager?, message: String?) {
        // A fresh Bundle is filled on each call with fixed ID and TYPE values, and each dialog
        // uses the same tag. The !! throws if the given manager is null.
        val dialog = AlertDialogFragment()
        val arguments = Bundle()
        dialog.arguments = arguments
        arguments.putInt("ID", 0)
        arguments.putInt("TYPE", 201)
        if (arguments.get("MESSAGE") == null) {
            arguments.putString("MESSAGE", message)
        }
        dialog.show(fragmentManager!!, "ALERT_DIALOG_FRAGMENT_0")
    }
}
