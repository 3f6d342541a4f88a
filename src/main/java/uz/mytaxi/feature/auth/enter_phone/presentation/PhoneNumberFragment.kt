/*
 * Hosts the phone-number entry screen and, when the view model flags it, registers the user with
 * their current location. onViewCreated copies country arguments into AuthConfig, binds
 * PhoneNumberViewImpl to the view model, and collects isUserRegistered. Each true value runs
 * registerUserWithCurrentLocation. That method checks location permissions and asks for them if
 * needed, asks the system to turn GPS on if it is off, then fetches a high-accuracy fix and sends
 * it as RegisterInternationalUser. The permission and resolution launchers both call back into the
 * same method, and onResume resets the flag to false.
 */
package uz.mytaxi.feature.auth.enter_phone.presentation

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenvinia.mytaxi.R
import config.AuthConfig
import app.registration.RegisterEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.PhoneNumberUtils
import uz.mytaxi.core.model.Position
import uz.mytaxi.feature.auth.enter_phone.databinding.FragmentPhoneNumberBinding
import presentation.EnterPhoneViewModel as PhoneNumberViewModel

class PhoneNumberFragment : Fragment(R.layout.fragment_phone_number) {
    private val binding by viewBinding(FragmentPhoneNumberBinding::bind)

    private val viewModel: PhoneNumberViewModel by viewModel()

    /**
     * Passes the granted map on, so the method decides from the user's answer instead of querying
     * the permissions again.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            registerUserWithCurrentLocation(result)
        }
    /**
     * Set only to true in this class, so once GPS has been seen as on, later calls keep sending
     * fixes even if GPS was turned off afterwards.
     */
    private var gpsEnabled = false

    /**
     * Handles the system dialog that turns on location. Only RESULT_OK re-runs the flow, where the
     * GPS check now passes. A cancel leaves the screen as it is.
     */
    private val resolutionLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                registerUserWithCurrentLocation()
            }
        }

    @SuppressLint("MissingPermission")
    private fun registerUserWithCurrentLocation(result: Map<String, Boolean>? = null) {
        val context: Context = requireActivity()
        // With a result map, every requested permission must be granted, so {FINE: true, COARSE:
        // false} gives false. With no map, both permissions are checked directly.
        val permissionGranted = result?.values?.all { it == true }
            ?: (
                context.checkCallingOrSelfPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED &&
                    context.checkCallingOrSelfPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ) == PackageManager.PERMISSION_GRANTED
                )

        if (permissionGranted) {
            Logger.log("Permission granted")

            val locationManager =
                ContextCompat.getSystemService(requireContext(), LocationManager::class.java) as LocationManager

            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            if (isGpsEnabled) {
                gpsEnabled = true
            } else {
                // GPS is off, so the location settings are checked. Only a ResolvableApiException
                // leads to the system prompt. Other failures are not handled here.
                val locationRequest = LocationRequest.create()

                val builder = LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)

                val client: SettingsClient = LocationServices.getSettingsClient(requireContext())
                val locationSettingsResponse: Task<LocationSettingsResponse> =
                    client.checkLocationSettings(builder.build())
                LocationServices.getSettingsClient(requireContext())

                // Ask the user to turn location on when the settings can be resolved
                locationSettingsResponse.addOnFailureListener { exception ->
                    if (exception is ResolvableApiException) {
                        val intentSenderRequest = IntentSenderRequest.Builder(
                            exception.resolution.intentSender,
                        ).build()
                        resolutionLauncher.launch(intentSenderRequest)
                    }
                }
            }
            // The fix is requested even while GPS is still off. In that case gpsEnabled is false
            // and a non-null fix is dropped, so registration waits for the resolution callback to
            // re-run this method.
            val fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(requireContext())

            // A null cancellation token means this request cannot be cancelled from here.
            fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener {
                    if (gpsEnabled && it != null) {
                        viewModel.input.accept(
                            RegisterEvent.RegisterInternationalUser(
                                Position(
                                    it.latitude,
                                    it.longitude,
                                ),
                            ),
                        )
                    } else if (it == null) {
                        // No fix: clear the flag so the next tap on Next asks for one again.
                        viewModel.isUserRegistered.value = false
                    }
                }
        } else {
            // Shows loading and clears the flag so that a later true value can start the flow
            // again.
            viewModel.input.accept(RegisterEvent.ShowLoading())
            viewModel.isUserRegistered.value = false
            // Asked from Next (no result yet), or again after a denial while the system still
            // allows it. A denial the system no longer asks about sends ResendClicked.
            if (result == null || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                try {
                    permissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        ),
                    )
                } catch (e: ActivityNotFoundException) {
                    // The failure is only recorded. No request is shown and the flag stays false.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                viewModel.input.accept(RegisterEvent.ResendClicked.INSTANCE)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The raw value, possibly null, goes into AuthConfig, while the local countryCode below
        // falls back to "+998" when the argument is missing.
        AuthConfig.countryCode = arguments?.getString("country_code")
        // "UZ" is used only when the argument is absent or null.
        AuthConfig.flagName = arguments?.getString("flag_name_auth", "UZ")
        val countryCode = arguments?.getString("country_code", "+998")
        val phoneNumberView = PhoneNumberViewImpl(view, countryCode)

        // Ties the view model to the view's lifecycle instead of the fragment's, so it follows
        // view recreation.
        viewModel.onViewCreated(phoneNumberView, viewLifecycleOwner.essentyLifecycle())
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view lifecycle scope, so collection stops when the view is
            // destroyed and restarts with a new view.
            viewModel.isUserRegistered.collectLatest {
                Logger.log("get current location. should register international user: $it")
                if (it) {
                    registerUserWithCurrentLocation()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        PhoneNumberUtils.prepareOnStart(binding.phoneNumberEdit)
    }

    override fun onResume() {
        super.onResume()
        PhoneNumberUtils.prepareOnResume(binding.phoneNumberEdit)
        // Cleared on every resume, including a return from the permission or settings screens, so
        // only a fresh true assignment starts the location flow again.
        viewModel.isUserRegistered.value = false
    }
}
