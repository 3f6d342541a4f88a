/*
 * Handles clicks for many screens with one listener class: clickType picks a branch, and target is
 * cast to the screen type that branch expects, so a mismatched pair fails with a cast error at
 * click time. Most branches read input from the target's binding and then dismiss it, navigate, or
 * pass the result to a view model or listener. Branch 6 is the longest: it checks connectivity,
 * then the phone format, then location permissions, and only then checks device location settings
 * through Play services. Any clickType outside 0 to 13 goes to the add-button view holder.
 */
package app.callbacks

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.CommentBottomSheetDialog
import com.zenvinia.mytaxi.application.App
import com.zenvinia.mytaxi.dialog.GenderDialogFragment
import com.zenvinia.mytaxi.navigationFragments.isNetworkConnected
import com.zenvinia.mytaxi.navigationFragments.navigateToWithArgsIfNotCurrent
import com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.EditPhoneNumberFragment
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment.OrderStatusFragment
import com.zenvinia.mytaxi.navigationFragments.ui.profile.ProfileFragment
import com.zenvinia.mytaxi.util.RemoteConfigUtils
import uz.mytaxi.feature.corporate.data.models.EmployeeUpdateModel
import uz.mytaxi.feature.corporate.ui.employee.ui.AddEmployeeBottomSheetFragment
import uz.mytaxi.feature.corporate.ui.employee.ui.ShowEmployeeInfoFragment
import uz.mytaxi.feature.promocode.ui.AddPromocodeFragment
import ui.common.Formatters
import analytics.Analytics
import app.order.cancel.CancelReasonDialog
import com.zenvinia.mytaxi.dialog.AlertDialogFragment
import dialogs.DismissableDialog
import corporate.employee.EditEmployeeBottomSheet
import app.event.Envelope
import app.ui.sheets.NotSupportedGeozoneDialog
import uz.mytaxi.core.util.view.showKeyboard
import app.phone2.LocationSettingsCallback
import app.phone2.PhoneConnectionFailedListener
import promocode.screen.AddPromocodeFragmentArgs
import promocode.screen.PromocodeAdapter.AddButtonViewHolder
import app.tariff.ui.TariffDetailSheet
import java.util.concurrent.TimeUnit

class ViewClickHandler(@JvmField val clickType: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            // Empty input is stored as null and any other text as is. The comment is written
            // before commentSent becomes true, so an observer of the flag reads the new value.
            0 -> {
                (target as CommentBottomSheetDialog).apply {
                    (orderSharedViewModel.comment as MutableLiveData<String?>).value =
                        viewBinding.commentInput.text.toString().ifEmpty { null }
                    orderSharedViewModel.commentSent.value = true
                }
            }

            1 -> {
                (target as TipDialogFragment).apply {
                    // With empty input, validation is skipped and the dialog closes without
                    // changing tipAmount.
                    if (binding.input.text.toString().isNotEmpty()) {
                        val tipAmount = binding.input.text.toString().toDouble()
                        // Amounts below 1000 or above 100001 show a message and return early, so
                        // the dialog stays open. For example, 500 and 200000 are rejected, while
                        // 5000 is stored.
                        when {
                            tipAmount < 1000 -> {
                                showTipMessage(getString(R.string.tip_payment_error_message))
                                return
                            }
                            tipAmount > 100001 -> {
                                showTipMessage(getString(R.string.tip_payment_max_message))
                                return
                            }
                            else -> this.tipAmount.value =
                                binding.input.text.toString().toInt()
                        }
                    }

                    // Reached both after a valid amount is stored and after empty input.
                    hideKeyboard()
                    this.dismiss()
                }
            }

            2 -> {
                (target as GenderDialogFragment).apply {
                    // If there is no listener or no radio button is checked, nothing is reported,
                    // but the dialog still closes.
                    listener?.let { genderListener ->
                        when (genderGroup?.checkedRadioButtonId) {
                            R.id.rbFemale -> genderListener.onGenderSelected(GenderDialogFragment.Gender.FEMALE)
                            R.id.rbMale -> genderListener.onGenderSelected(GenderDialogFragment.Gender.MALE)
                        }
                    }
                    dismiss()
                }
            }

            3 -> {
                (target as TariffDetailSheet).dismiss()
            }

            4 -> {
                (target as NotSupportedGeozoneDialog).apply {
                    // Opens address search with address_type set to "from", then closes this
                    // dialog.
                    findNavController().navigateToWithArgsIfNotCurrent(
                        R.id.action_createOrder_to_addressSearchBottomSheetDialog,
                        bundleOf(Pair("address_type", "from"))
                    )
                    dismiss()
                }
            }

            // Sends event 1042 to the parent with the selected reason's id, or 712 when no reason
            // is selected. Nothing happens if the parent is not an OrderStatusFragment, and this
            // dialog is not dismissed here.
            5 -> {
                (target as CancelReasonDialog).apply {
                    (parentFragment as? OrderStatusFragment)?.onEvent(
                        Envelope(1042, adapter?.selectedReason?.id ?: 712)
                    )
                }
            }

            6 -> {
                val fragment = (target as EditPhoneNumberFragment)
                if (fragment.requireActivity().isNetworkConnected()) {
                    // Spaces are removed before the check, so "90 123 45 67" is tested as
                    // "901234567".
                    val phone = fragment.binding.phoneText.text.toString().replace(" ", "")
                    // A number accepted here is submitted at once, and the location path is
                    // skipped.
                    if (RemoteConfigUtils.isUzbekPhoneNumber(phone)) {
                        fragment.submitPhoneNumber()
                        return
                    } else if (ContextCompat.checkSelfPermission(
                            fragment.requireContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            fragment.requireContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // Reached only when both fine and coarse location are granted. Connection
                        // failures go to PhoneConnectionFailedListener.
                        val googleApiClient = GoogleApiClient.Builder(App.instance!!)
                            .addApi(LocationServices.API)
                            .addOnConnectionFailedListener(PhoneConnectionFailedListener(fragment))
                            .build()
                        googleApiClient.connect()
                        // High-accuracy request with a 30000 ms interval and a 5000 ms fastest
                        // interval. It is used only to build the settings check.
                        val locationRequest = LocationRequest.create()
                        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                        locationRequest.interval = 30 * 1000.toLong()
                        locationRequest.fastestInterval = 5 * 1000.toLong()
                        val arrayList = ArrayList<LocationRequest>()
                        arrayList.add(locationRequest)
                        // The check runs asynchronously. Its outcome comes through the callback
                        // below, not through this call.
                        val result = LocationServices.SettingsApi.checkLocationSettings(
                            googleApiClient,
                            LocationSettingsRequest.Builder().addAllLocationRequests(arrayList)
                                .setAlwaysShow(true)
                                .build()
                        )
                        val settingsCallback = LocationSettingsCallback<LocationSettingsResult>(fragment)
                        // Waits at most 5 seconds, forwards the result to
                        // LocationSettingsCallback, and then disconnects the client. The client
                        // therefore stays connected until a result or timeout arrives.
                        result.setResultCallback(
                            ResultCallback<LocationSettingsResult> { settingsResult ->
                                settingsCallback.onResult(settingsResult)
                                googleApiClient.disconnect()
                            },
                            5.toLong(),
                            TimeUnit.SECONDS
                        )
                    } else {
                        // Without both permissions, asks for them with request code 1. The phone
                        // number is not submitted on this click.
                        ActivityCompat.requestPermissions(
                            fragment.requireActivity(),
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ), 1
                        )
                    }
                } else {
                    // When offline, shows an alert with the no-connection text and returns.
                    val alertDialog = AlertDialogFragment()
                    val fragmentManager = fragment.fragmentManager
                    val message = fragment.getString(R.string.no_connection)
                    val bundle = Bundle()
                    alertDialog.arguments = bundle
                    bundle.putInt("ID", 0)
                    bundle.putInt("TYPE", 201)
                    // The bundle is new, so MESSAGE is unset here and the no-connection text is
                    // always stored.
                    if (bundle.get("MESSAGE") == null) {
                        bundle.putString("MESSAGE", message)
                    }
                    // The tag ends in 0, matching the ID put into the arguments.
                    alertDialog.show(fragmentManager!!, "ALERT_DIALOG_FRAGMENT_0")
                    return
                }
            }

            7 -> {
                (target as AddDestinationBottomSheet).apply {
                    // These keys are written into the sheet's own analyticsParams map before
                    // logging, so they stay in it for any later event that reuses the map.
                    analyticsParams["description"] =
                        "user_click_clear_point_text_field"
                    analyticsParams["status"] = "failure"
                    Analytics.logEvent(analyticsParams, "address_search")
                    // The destination field is cleared after the event is logged.
                    viewBinding.etBy.text.clear()
                }
            }

            8 -> {
                (target as ProfileFragment).showPhotoPicker()
            }

            9 -> {
                (target as DismissableDialog).dismiss()
            }

            10 -> {
                (target as AddEmployeeBottomSheetFragment).dismiss()
            }

            11 -> {
                (target as EditEmployeeBottomSheet).apply {
                    // When isReady, builds an update from the amount and the repeat choice.
                    // Otherwise it closes the sheet and focuses the amount field.
                    if (isReady) {
                        // Parsed as Long and then narrowed with toInt for the update model.
                        val balance = Formatters.parseDigitsToLong(binding.edtAmount.text.toString())
                        // Monthly maps to "month", once maps to "once", and any other choice or no
                        // choice maps to "unlimit".
                        val control = when (binding.rgRepeatability.checkedRadioButtonId) {
                            R.id.radio_monthly -> "month"
                            R.id.radio_once -> "once"
                            else -> "unlimit"
                        }
                        // The sheet is not dismissed after the update is sent.
                        onUpdateListener.onUpdate(EmployeeUpdateModel(balance.toInt(), control))
                    } else {
                        dismiss()
                        binding.edtAmount.showKeyboard()
                    }
                }
            }

            12 -> {
                (target as ShowEmployeeInfoFragment).dismiss()
            }

            13 -> {
                (target as AddPromocodeFragment).apply {
                    // With no arguments, the screen is treated as not opened from the menu.
                    val isFromMenu =
                        arguments?.let {
                            AddPromocodeFragmentArgs.fromBundle(it).fromMenu
                        } ?: false
                    val navController = findNavController()
                    // When opened from the menu, it navigates forward to the promocode screen;
                    // otherwise it returns to the previous screen.
                    if (isFromMenu)
                        navController.navigate(R.id.action_addPromocodeFragment_to_promocodeFragment)
                    else
                        navController.popBackStack()
                }
            }

            else -> {
                (target as AddButtonViewHolder).onClick.invoke()
            }
        }
    }
}
