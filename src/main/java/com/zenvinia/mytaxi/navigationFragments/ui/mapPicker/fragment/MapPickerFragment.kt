/*
 * Lets the user pick an address by moving the map under a fixed center pin. When the camera starts
 * moving, a state listener disables the confirm button and plays the pin's opening frames. When
 * the move ends, a move-end listener plays the closing frames, stores the camera center and asks
 * the view model for that point's address. The address result reaches
 * subscribePickedAddressResponse, which shows the text and enables confirm. The locate button
 * feeds the view model's location flow, which recenters the camera and requests an address too.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.fragment

import app.address2.PickedAddress
import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import maps.MapPresenter as CameraAnimationCallback
import camera.MapUpdateListener
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.location.LocationServices
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.FragmentMapPickerBinding
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel
import com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.viewmodel.MapPickerViewModel
import common.Resource
import com.zenvinia.mytaxi.util.Status
import common.isLocationEnabled
import common.setNavigationResult
import extensions.showMessage
import logging.Logger
import map.overlay.MapController
import map.overlay.MapOverlayHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.data.common.Resource as DataState
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.util.fragment.addRepeatingJob
import uz.mytaxi.logger.manager.LogManager

class MapPickerFragment : Fragment(R.layout.fragment_map_picker) {

    /**
     * Stays null until the first onUpdate with a map controller. Confirm does nothing while it is
     * null.
     */
    private var selectedPosition : Position? = null

    private val binding: FragmentMapPickerBinding by viewBinding(FragmentMapPickerBinding::bind)

    private val viewModel: MapPickerViewModel by viewModel()
    private val logManager: LogManager by inject()

    private val mapController: MapOverlayHolder by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        LocationServices.getFusedLocationProviderClient(context)
    }

    /**
     * Set true when a camera move starts and false when it ends. onAnimationEnd reads it to decide
     * whether the pin enters its looping frames.
     */
    private var shouldLoopAnimation = false

    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator) {

        }

        override fun onAnimationStart(animator: Animator) {

        }

        // The listener removes itself first, so it acts once per start of the opening frames. If
        // the move has already ended, the flag is false and the loop is skipped.
        override fun onAnimationEnd(animator: Animator) {
            binding.pickerContent.centerPin.removeAnimatorListener(this)
            if (shouldLoopAnimation) {
                binding.pickerContent.centerPin.apply {
                    setMinFrame(29)
                    setMaxFrame(108)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }
        }

        override fun onAnimationRepeat(animator: Animator) {

        }
    }

    /**
     * Leaves the screen without setting any navigation result.
     */
    class BackClickListener(private val view: View, private val fragment: MapPickerFragment) : View.OnClickListener{
        override fun onClick(clickedView: View?) {
            (view as ImageView)
            fragment.findNavController().popBackStack()
        }
    }

    /**
     * Only asks for a location when location is enabled. The result arrives through
     * viewModel.location, collected in onViewCreated, and not through this listener.
     */
    class LocateClickListener(private val view: View, private val fragment: MapPickerFragment) : View.OnClickListener{
        override fun onClick(clickedView: View?) {
            (view as ImageView)
            if (fragment.isLocationEnabled()) {
                fragment.viewModel.getLastKnownLocation()
            } else {
                fragment.showMessage("Turn on GPS")
            }
        }
    }


    /**
     * Needs both a loaded address response and a selectedPosition, otherwise the click does
     * nothing. For example, street "Main" and address "12" give the label "Main 12". The region is
     * taken from the same values and the last field is 0. The bundle key is "picked_address", and
     * map overlays are cleared before the screen is popped.
     */
    class ConfirmAddressClickListener(private val view: View, private val fragment: MapPickerFragment) : View.OnClickListener{
        override fun onClick(clickedView: View?) {
            (view as AppCompatButton)
            val pickUpAddress: PickedAddress?= fragment.viewModel.addressLiveData.value?.data

            pickUpAddress?.response?.let { address ->

                fragment.selectedPosition?.let {

                    val fragmentName = view::javaClass.toString()
                    val address = NewAddressModel(it.lat, it.lng, address.data.values.street + " " + address.data.values.address, address.data.values.region, 0)
                    setNavigationResult(bundleOf("picked_address" to address), fragment, fragmentName)
                    fragment.mapController.controller?.clear()
                    fragment.findNavController().popBackStack()
                }
            }
        }
    }


    /**
     * Clears overlays and starts observing the address before the camera listeners are attached,
     * so a stale overlay or a missed result cannot show on this screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mapController?.controller?.clear()
        viewModel.addressLiveData.observe(viewLifecycleOwner, ::subscribePickedAddressResponse)
        mapController?.resetPadding()
        binding.pickerContent.backIcon.run{
            setOnClickListener(BackClickListener(this, this@MapPickerFragment))
        }
        Logger.tag("MapLog")
        Logger.d("moveCamera calling 5")
        // Animates from the current camera position only when the controller returns one;
        // otherwise this step is skipped.
        mapController?.controller?.getCameraPosition()?.let { cameraPosition ->
            MapController.animateRouteDefault(mapController.controller, cameraPosition)
        }
        binding.pickerContent.myLocationIcon.run {
            setOnClickListener(LocateClickListener(this, this@MapPickerFragment))
        }

        // Initially disable the pickup button until an address is fetched
        binding.pickerContent.setPickupButton.isEnabled = false
        binding.pickerContent.setPickupButton.run {
            setOnClickListener(ConfirmAddressClickListener(this, this@MapPickerFragment))
        }

        // The dp120 dimension is truncated to whole pixels and passed as the third padding
        // argument.
        val padding = resources.getDimension(R.dimen.dp120).toInt()
        mapController.setPadding(0, 0, padding)

        // Every state change replays frames 0–28 once and re-adds animatorListener; the frame
        // argument is not used. Any exception from the binding or the pin is ignored, so the whole
        // step may silently not happen.
        mapController?.controller?.setStateListener(object : CameraAnimationCallback{
            override fun onStateChanged(frame: Int) {
                try {
                    binding.pickerContent.setPickupButton.isEnabled = false
                    shouldLoopAnimation = true
                    binding.pickerContent.centerPin.apply {
                        setMinFrame(0)
                        setMaxFrame(28)
                        repeatCount = 0
                        playAnimation()
                        resumeAnimation()
                        addAnimatorListener(animatorListener)
                    }
                } catch (_: Exception) {}
            }
        })

        // Only the animation calls sit inside the try block. The flag reset and the address
        // request still run even if the pin throws.
        mapController.controller?.setMoveEndListener(object: MapUpdateListener{
            override fun onUpdate() {
                try {
                    binding.pickerContent.centerPin.apply {
                        repeatCount = 0
                        setMinFrame(110)
                        setMaxFrame(135)
                        playAnimation()
                        removeAnimatorListener(animatorListener)
                        resumeAnimation()
                    }
                } catch (_: Exception) {}
                shouldLoopAnimation = false
                // This is the only place where selectedPosition is set. The address request made
                // here is answered through addressLiveData.
                mapController?.controller?.getCameraPosition()?.let { cameraPosition ->
                    val position = Position(cameraPosition.position.lat, cameraPosition.position.lng)
                    selectedPosition = position
                    viewModel.getAddress(position.lat, position.lng)
                }
            }
        })

        // Collects the location flow while the view lifecycle is at least CREATED and restarts
        // collection when it returns to that state.
        viewLifecycleOwner.addRepeatingJob(Lifecycle.State.CREATED) {
            viewModel.location.collect { location ->
                if (location is DataState.Success) {
                    // Moves the camera to zoom 18 and asks for the address directly.
                    // selectedPosition is not changed here.
                    mapController?.controller?.moveCamera(location.data, 18f)
                    viewModel.getAddress(location.data.lat,location.data.lng)
                }
            }
        }
    }

    /**
     * SUCCESS with non-null values shows "street address" and enables confirm. SUCCESS with
     * missing values leaves the text and the button as they were. ERROR disables confirm, and any
     * other status changes nothing.
     */
    private fun subscribePickedAddressResponse(msg: Resource<PickedAddress>) {
        if (msg.data != null) {
            // Only resolves the injected logger; nothing is written here
            logManager
        }
        when (msg.status) {
            Status.SUCCESS -> {
                msg.data?.response?.data?.values?.let {
                    binding.pickerContent.addressText.text = it.street + " " + it.address
                    // Enable the pickup button when an address is fetched
                    binding.pickerContent.setPickupButton.isEnabled = true
                }
            }
            Status.ERROR -> {
                // Disable the pickup button when an error occurs
                binding.pickerContent.setPickupButton.isEnabled = false
            }
            else -> {}
        }
    }

}
