/*
 * Lets the user pick an address by moving a map under a fixed centre pin. When the camera starts
 * moving, a listener disables the confirm button and starts the pin's lift-and-loop Lottie
 * animation. When the camera stops, another listener plays the drop, stores the target as
 * currentPosition and asks the view model for its address. The address observer fills the label
 * and re-enables the button. The listeners share two fields: currentPosition, read later by
 * ConfirmClickListener, and shouldLoopAnimation, which tells animatorListener whether to start the
 * loop.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import android.animation.Animator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.address2.PickedAddress
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.location.LocationServices
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.FragmentOrderStatusMapBinding
import com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.viewmodel.MapPickerViewModel
import common.Resource
import com.zenvinia.mytaxi.util.Status
import camera.MapUpdateListener
import ext.animateCameraDefault
import ext.animateRouteDefault
import maps.MapPresenter
import logging.Logger2
import map.overlay.MapOverlayHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.util.fragment.addRepeatingJob
import uz.mytaxi.logger.manager.LogManager

class OrderStatusMapFragment : Fragment(R.layout.fragment_order_status_map) {

    private val binding by viewBinding(FragmentOrderStatusMapBinding::bind)
    val viewModel: MapPickerViewModel by viewModel()
    private val logManager: LogManager by inject()
    val mapController: MapOverlayHolder by inject()
    /**
     * This starts as the "currentPosition" argument and is replaced at every camera stop;
     * ConfirmClickListener sends it back with the loaded address.
     */
    var currentPosition: Position? = null
    /**
     * This is true only between a camera start and the next stop, so an intro that ends after the
     * stop does not begin looping.
     */
    private var shouldLoopAnimation = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LocationServices.getFusedLocationProviderClient(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        mapController.controller?.clear()
        binding.pickerContent.setPickupButton.text = getString(R.string.to_location_title)
        // A missing argument bundle, a missing key or a non-Position value all leave this null,
        // which selects the camera branch below.
        this.currentPosition = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("currentPosition", Position::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("currentPosition") as? Position
            }
        }
        // The observer is bound to the view lifecycle, so responses stop reaching the binding once
        // the view is destroyed.
        this.viewModel.addressLiveData.observe(viewLifecycleOwner, Observer(this::subscribePickedAddressResponse))
        this.mapController.resetPadding()
        binding.pickerContent.myLocationIcon.setOnClickListener(
            GpsClickListener(
                binding.pickerContent.myLocationIcon,
                this
            )
        )
        Logger2.forest.setTag("MapLog")
        Logger2.forest.log("moveCamera calling 4")

        // The property is copied into a local so that the null check can smart-cast it.
        val position = currentPosition
        // With a known position, centre on it at zoom 16.25. Otherwise ease to the current camera
        // position when a map controller exists; with neither, the camera is left alone.
        if (position != null) {
            mapController.controller?.animateCameraDefault(
                position,
                16.25f,
                true
            )
        } else {
            mapController.controller?.cameraPosition?.run {
                mapController.controller?.animateRouteDefault(this)
            }
        }

        binding.pickerContent.backIcon.setOnClickListener(BackClickListener(binding.pickerContent.backIcon, this))
        // Only "red" and "grey" change point A's icon; a missing key or any other value keeps the
        // layout's default.
        arguments?.let { safeBundle ->
            if (safeBundle.containsKey("color")) {
                val colorString = safeBundle.getString("color")
                if (colorString == "red") {
                    binding.pickerContent.pointAIcon.setImageResource(R.drawable.ic_oval_end_point)
                } else if (colorString == "grey") {
                    binding.pickerContent.pointAIcon.setImageResource(R.drawable.ic_frame_12)
                }
            }
        }
        // The button stays disabled until a SUCCESS response with address values arrives.
        binding.pickerContent.setPickupButton.isEnabled = false

        binding.pickerContent.setPickupButton.setOnClickListener(
            ConfirmClickListener(
                binding.pickerContent.setPickupButton,
                this
            )
        )
        // resetPadding above clears earlier insets; this sets only a bottom inset, the dp120
        // dimension truncated to whole pixels.
        val bottomPadding = resources.getDimension(R.dimen.dp120).toInt()
        mapController.setPadding(0, 0, bottomPadding)

        // Camera started moving: play frames 0-28, animatorListener then loops 29-108
        this.mapController.controller?.setStateListener(object : MapPresenter { override fun onStateChanged(state: Int) {
            try {
                // The button is disabled while moving, because the shown address no longer matches
                // the camera target.
                binding.pickerContent.setPickupButton.isEnabled = false
                shouldLoopAnimation = true
                binding.pickerContent.centerPin.apply {
                    setMinFrame(0)
                    setMaxFrame(28)
                    repeatCount = 0
                    playAnimation()
                    resumeAnimation()
                    // The listener is added at every camera start and removes itself in
                    // onAnimationEnd.
                    addAnimatorListener(animatorListener)
                }
            } catch (e: Exception) {
            }
        } })

        // Camera stopped: play frames 110-135 and request the address at the camera target
        this.mapController.controller?.setMoveEndListener(object : MapUpdateListener { override fun onUpdate() {
            try {
                binding.pickerContent.centerPin.apply {
                    repeatCount = 0
                    // Both ends at once: a min of 110 above the loop's max of 108 would throw.
                    setMinAndMaxFrame(110, 135)
                    playAnimation()
                    // The listener is removed, so the end of the drop cannot restart the 29-108
                    // loop.
                    removeAnimatorListener(animatorListener)
                    resumeAnimation()
                }
            } catch (e: Exception) {
            }
            // Cleared after the drop starts, so a pending intro end will not begin the loop.
            shouldLoopAnimation = false
            // The camera position becomes currentPosition, which the confirm button sends
            // back. Without a map controller, no address is requested.
            mapController.controller?.cameraPosition?.run {
                // For example, if the camera stops at 41.31, 69.24, currentPosition becomes that
                // point and the address for it is requested.
                val targetPosition = Position(this.position.lat, this.position.lng)
                currentPosition = targetPosition
                viewModel.getAddress(targetPosition.lat, targetPosition.lng)
            }
        } })

        // Collection runs while the view is at least STARTED, is cancelled below that state and
        // restarts when the view returns to it.
        viewLifecycleOwner.addRepeatingJob(Lifecycle.State.STARTED) {
            viewModel.location.collect(PositionCollector(this@OrderStatusMapFragment))
        }

    }

    /**
     * This is called for every address update. LOADING disables the button. SUCCESS fills the
     * label and enables the button, but only when the response carries values. ERROR changes
     * nothing, so the button stays disabled from LOADING and the old text remains.
     */
    private fun subscribePickedAddressResponse(
        resource: Resource<PickedAddress?>
    ) {
        // Any data present is logged whatever the status, including on LOADING or ERROR.
        resource.data?.let { pickedAddress ->
            logManager.log(pickedAddress.toString())
        }
        when (resource.status) {
            Status.LOADING -> {
                binding.pickerContent.setPickupButton.isEnabled = false
            }
            Status.ERROR -> {
            }
            Status.SUCCESS -> {
                resource.data?.response?.data?.let { data ->
                    data.values?.let { vals ->
                        binding.pickerContent.addressText.text =
                            vals.street + " " + vals.address
                        binding.pickerContent.setPickupButton.isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * Bridges the intro and the loop: when frames 0-28 finish during a camera move, frames 29-108
     * repeat until the stop listener takes over.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }
        override fun onAnimationEnd(animator: Animator) {
            // The listener removes itself first, so it reacts to just one intro end per camera
            // start.
            binding.pickerContent.centerPin.removeAnimatorListener(this)
            if (shouldLoopAnimation) {
                // Both ends at once: a min of 29 above the intro's max of 28 would throw.
                binding.pickerContent.centerPin.setMinAndMaxFrame(29, 108)
                // Repeats until the camera-stop listener plays the drop in its place.
                binding.pickerContent.centerPin.repeatCount = LottieDrawable.INFINITE
                binding.pickerContent.centerPin.playAnimation()
            }
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }
}
