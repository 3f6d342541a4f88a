/*
 * A map screen where the user moves the map under a fixed center pin to choose an address for an
 * order point. When the camera starts moving, the confirm button is disabled and the pin plays its
 * lift frames. When it stops, the pin plays its drop frames, the camera center is stored in
 * currentPosition and sent to pickerViewModel for an address. The address result fills the text
 * and enables confirm, which writes a Point into the shared order state according to addressType
 * and pops back to createOrder. The my-location button takes a separate path: a located fix moves
 * the camera and requests its address directly.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick

import analytics.Analytics
import android.animation.Animator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import maps.MapPresenter
import camera.MapUpdateListener
import com.google.android.gms.location.LocationServices
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.MapAddressPickFragmentBinding
import com.zenvinia.mytaxi.databinding.PickerContentBinding
import com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.viewmodel.MapPickerViewModel
import com.zenvinia.mytaxi.util.Status
import logging.Logger
import map.overlay.MapController
import map.overlay.MapOverlayHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.data.common.Resource
import helpers.showToast
import location.isGpsEnabled
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.util.fragment.addRepeatingJob
import uz.mytaxi.logger.manager.LogManager

class MapAddressPick : Fragment(R.layout.map_address_pick_fragment) {
    private val binding by viewBinding(MapAddressPickFragmentBinding::bind)

    private lateinit var pickerContent: PickerContentBinding

    private val pickerViewModel: MapPickerViewModel by viewModel()

    private val sharedViewModel: OrderSharedViewModel by sharedViewModel()

    private val logManager: LogManager by inject()

    /**
     * Starts from the "currentPosition" argument and is replaced at every camera stop; confirm
     * does nothing while it is null.
     */
    private var currentPosition: Position? = null
    private var addressType: String? = null
    private val mapOverlayHolder: MapOverlayHolder by inject()

    /**
     * True from a camera state change until the next move end; the listener reads it to choose
     * between looping and stopping.
     */
    private var isAnimating: Boolean = false
    /**
     * Attached at each camera state change and detached by itself when the intro ends, so it
     * reacts to one intro at a time; move end also detaches it so a late intro end cannot restart
     * the loop.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            pickerContent.centerPin.removeAnimatorListener(this)
            // While the map is still moving, keep the pin looping
            if (isAnimating) {
                // Both ends at once: a min of 29 above the intro's max of 28 would throw.
                pickerContent.centerPin.setMinAndMaxFrame(29, 108)
                // A repeatCount of -1 loops until the move-end handler replaces the frame range.
                pickerContent.centerPin.repeatCount = -1
                pickerContent.centerPin.playAnimation()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LocationServices.getFusedLocationProviderClient(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pickerContent = binding.pickerContent
        addressType = arguments?.getString("address_type")
        // From API 33 the typed getParcelable is used; older releases use the untyped call with a
        // safe cast, so a value of another type gives null.
        currentPosition = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelable(
            "currentPosition",
            Position::class.java
        ) else
            arguments?.getParcelable<Parcelable>("currentPosition") as? Position
        val pos = arguments?.containsKey("position")
        if (pos == true) {
            arguments?.getInt("position")
        }

        // Tied to viewLifecycleOwner, so the observer goes away with the view; statuses other than
        // SUCCESS and ERROR leave the text and button as they are.
        pickerViewModel.addressLiveData.observe(viewLifecycleOwner) { request ->
            request.data?.let {
                logManager.log(it.toString())
            }
            when (request.status) {
                // If any link of this chain is null, a success changes nothing and the button
                // stays disabled.
                Status.SUCCESS -> request.data?.response?.data?.values?.let {
                    binding.pickerContent.addressText.text =
                        "${it.street} ${it.address}"
                    pickerContent.setPickupButton.isEnabled = true
                }
                Status.ERROR -> {
                    pickerContent.setPickupButton.isEnabled = false
                    binding.pickerContent.addressText.text =
                        getString(R.string.error_loading_address)
                }
                else -> {
                }
            }
        }
        // Overlays and padding from the previous screen are cleared before this screen sets its
        // own padding below.
        mapOverlayHolder.controller?.clear()
        mapOverlayHolder.resetPadding()
        // With a start position the camera flies there at zoom 16.25; without one it is
        // re-animated to where it already is.
        val startPosition = currentPosition
        if (startPosition != null) {
            mapOverlayHolder.controller?.let {
                MapController.animateCameraDefault(
                    it,
                    startPosition,
                    16.25f,
                    true
                )
            }
        } else {
            mapOverlayHolder.controller?.getCameraPosition()?.let { overlay ->
                mapOverlayHolder.controller?.let {
                    MapController.animateRouteDefault(
                        it,
                        overlay
                    )
                }
            }
        }

        pickerContent.backIcon.setOnClickListener {
            findNavController()
                .navigate(R.id.toAddressSearch, null, null, null)
        }

        pickerContent.myLocationIcon.setOnClickListener {
            if (isGpsEnabled()) {
                pickerViewModel.getLastKnownLocation()
            } else {
                showToast("Turn on GPS")
            }
        }

        addressType?.let { type ->
            when (type) {
                "from" -> pickerContent.pointAIcon.setImageResource(R.drawable.ic_oval_start_point)

                "to" -> pickerContent.pointAIcon.setImageResource(R.drawable.ic_oval_end_point)

                "by" -> pickerContent.pointAIcon.setImageResource(R.drawable.ic_frame_12)
            }
        }

        // Disabled until the first successful address, so confirm cannot run before a lookup.
        pickerContent.setPickupButton.isEnabled = false
        pickerContent.setPickupButton.setOnClickListener {
            // Reads the latest LiveData value at click time, not a value captured when the
            // listener was set.
            val response = pickerViewModel.addressLiveData.value?.data?.response
            if (response != null) {
                val position = currentPosition
                if (position != null && activity != null) {
                    val point =
                        Point(
                            "${response.data.values.street} ${response.data.values.address}",
                            position
                        )

                    when (addressType) {
                        "from" -> {
                            sharedViewModel.fromPoint.value = point
                        }

                        "to" -> {
                            // "to" replaces the whole points list with this single point.
                            sharedViewModel.points.value = arrayListOf(point)
                            Analytics.logEvent("event_point_b_selected")
                        }

                        "by" -> {
                            // byPoints must already hold a list, as a null value throws here. With
                            // a "position" argument of 1 the second entry is replaced; without one
                            // the point is appended. The same list is then pushed to points.
                            val byPoints = sharedViewModel.byPoints.value!!
                            if (requireArguments().containsKey("position")) {
                                byPoints[requireArguments().getInt("position")] = point
                            } else {
                                byPoints.add(point)
                            }
                            sharedViewModel.points.value = byPoints
                        }
                    }
                    // Back to the order screen: the search it was opened from is a sheet that
                    // navigation already closed, so this pops to the order rather than twice.
                    findNavController().popBackStack(R.id.createOrder, false)
                    // Overlays are cleared again after leaving, so the pin screen leaves no
                    // drawing behind.
                    mapOverlayHolder.controller?.clear()
                }
            }
        }

        // Applied after resetPadding above, so only this dp120 padding is in effect while the
        // picker is shown.
        mapOverlayHolder.setPadding(0, 0, resources.getDimension(R.dimen.dp120).toInt())
        // The status value is ignored: every state change restarts the intro frames 0–28 once and
        // re-attaches the listener. Exceptions, such as those from a pin whose view is gone, are
        // swallowed.
        mapOverlayHolder.controller?.setStateListener(object : MapPresenter {
            override fun onStateChanged(status: Int) {
                try {
                    pickerContent.setPickupButton.isEnabled = false
                    isAnimating = true
                    pickerContent.centerPin.setMinFrame(0)
                    pickerContent.centerPin.setMaxFrame(28)
                    pickerContent.centerPin.repeatCount = 0
                    pickerContent.centerPin.playAnimation()
                    pickerContent.centerPin.resumeAnimation()
                    pickerContent.centerPin.addAnimatorListener(animatorListener)
                } catch (e: Exception) {
                }
            }
        })
        // The idle callback plays the drop frames 110–135 once and detaches the loop listener
        // before the address is requested.
        mapOverlayHolder.controller?.setMoveEndListener(object : MapUpdateListener {
            override fun onUpdate() {
                try {
                    Logger.setTag("MapPickLog")
                    Logger.log("setOnCameraIdleListener")
                    pickerContent.centerPin.repeatCount = 0
                    // Both ends at once: a min of 110 above the loop's max of 108 would throw.
                    pickerContent.centerPin.setMinAndMaxFrame(110, 135)
                    pickerContent.centerPin.playAnimation()
                    pickerContent.centerPin.removeAnimatorListener(animatorListener)
                    binding.pickerContent.centerPin.resumeAnimation()
                } catch (e: Exception) {
                }

                // Kept outside the try so the state reset and the address request still run if the
                // pin animation throws.
                isAnimating = false
                mapOverlayHolder.controller?.getCameraPosition()?.let {
                    // A fresh Position is built from the camera's lat and lng, so confirm saves
                    // the spot the map stopped on.
                    val pos = Position(it.position.lat, it.position.lng)
                    currentPosition = pos
                    pickerViewModel.getAddress(
                        pos.lat,
                        pos.lng
                    )
                }
            }
        })

        // Only a Resource.Success moves the camera at zoom 16.25 and asks for its address; other
        // results are ignored.
        viewLifecycleOwner.addRepeatingJob(Lifecycle.State.CREATED) {
            pickerViewModel.location.collect {
                if (it is Resource.Success) {
                    mapOverlayHolder.controller?.moveCamera(
                        it.data,
                        16.25f
                    )
                    // The address is requested from the fix itself rather than waiting for a
                    // camera stop.
                    pickerViewModel.getAddress(it.data.lat, it.data.lng)
                }
            }
        }
    }

}
