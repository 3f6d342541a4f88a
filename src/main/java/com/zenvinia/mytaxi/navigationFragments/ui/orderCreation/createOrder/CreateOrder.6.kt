package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.model.map.AbstractPosition
import com.zenvinia.mytaxi.model.map.camera.AbstractBounds
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import com.zenvinia.mytaxi.model.map.marker.AbstractMarker
import com.zenvinia.mytaxi.model.map.marker.AbstractMarkerOptions
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolyline
import com.zenvinia.mytaxi.navigationFragments.OnDestinationSelected
import com.zenvinia.mytaxi.navigationFragments.OnWishesSelected
import com.zenvinia.mytaxi.navigationFragments.data.models.DynamicPrice
import com.zenvinia.mytaxi.navigationFragments.data.models.PointB
import com.zenvinia.mytaxi.navigationFragments.getBitmap
import com.zenvinia.mytaxi.navigationFragments.setVisibilityWithAlphaInvisible
import com.zenvinia.mytaxi.navigationFragments.ui.activity.TestActivity
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.ui.view.NearTaxiView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen for building an order. It moves between the numbered states passed to stateCallback, and
 * keeps the pickup and destination pins and the route in step with the shared order view model.
 */
class CreateOrder : Fragment(),
    View.OnClickListener,
    OnDestinationSelected,
    OnWishesSelected,
    NearTaxiView {

    companion object {
        @JvmStatic
        fun newInstance() = CreateOrder()
    }

    /**
     * Mirrors the last state handed to stateCallback. It is 2 whenever a destination exists, and
     * onViewCreated restores the state from this field.
     */
    private var currentState: Int = 0
    var lastLoadedPoint: Point? = null
    private var mainActivity: TestActivity? = null
    private var containerLayoutParams: ViewGroup.LayoutParams? = null
    private var fromMarker: AbstractMarker? = null
    private var toMarker: AbstractMarker? = null
    private var poliline: AbstractPolyline? = null
    private var isNearTaxilaunched = false
    lateinit var cameraPosition: AbstractCameraPosition
    private var dynamicPriceHolder: DynamicPrice? = null
    private var firstCreate = false
    private var isPaymentTypeOpen = false
    private var openIfAddressLoaded = false
    private var isOrdering = false
    var lastSavedPoint: Point? = null
    private var currentAirConditionerPercentage = 0
    private var currentBonusBalance = 0
    private var isLocationEnabled: Boolean = false
    private var isLocationUpdating = false
    private var timeStamp: Long = 0
    private var abstractMap: AbstractMap? = null
    lateinit var handler: Handler
    lateinit var runnable: Runnable
    lateinit var gestureDetector: GestureDetectorCompat
    private val stateCallback: StateCallback

    private fun onSetPickupButtonPressed() {
        if (lastLoadedPoint != null) {
            getOrderSharedViewModel().selectPointFrom(lastLoadedPoint!!)
            if (getSettings().pointB.isEmpty()) {
                getOrderSharedViewModel().pointTo.postValue(
                    Point(
                        AbstractPosition(
                            getSettings().pointB.latitude,
                            getSettings().pointB.longitude
                        ),
                        getSettings().pointB.title
                    )
                )
            }
            // Once a pickup is selected, the screen moves to state 2 and the map recentres.
            stateCallback.onStateChanged(2)
            getTheMap().moveToCenter()
        } else {
            // No address is resolved yet, so the press is remembered. The button shows a loading
            // label and an address lookup is started for the camera centre.
            openIfAddressLoaded = true
            requireView().findViewById<AppCompatButton>(R.id.buttonSetPickup)
                .setText(R.string.loading)
            // Skips the lookup while a destination is set and the screen is already in state 2.
            if (getOrderSharedViewModel().pointTo.value == null || currentState != 2) {
                getViewModel().getAddress(cameraPosition.position, true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_create_order, container, false)
    }

    override fun onResume() {
        super.onResume()
        timeStamp = System.currentTimeMillis()
        getOrderSharedViewModel().initPaymentRemainder.postValue(true)
        isNearTaxilaunched = true
        if (currentState == 2) {
            isOrdering = true
        }
        if (currentState == 1) {
            val animation: Animation =
                AnimationUtils.loadAnimation(context, R.anim.item_animation_from_right)
            requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler)
                .startAnimation(animation)
        }
        updateDynamicPrice()
        resumeActiveOrder()
        mainActivity?.updateUI()
        // Nearby-taxi polling is not started while the payment type is open.
        if (!isPaymentTypeOpen)
            initNearTaxiRequests()

        getOrderSharedViewModel().updateDefaultPayment()
        if (currentState == 2 && containerLayoutParams != null) {
            val layout = requireView().findViewById<FrameLayout>(R.id.container)
            layout?.layoutParams = containerLayoutParams
        }
        // The recentre runs once per flag, because the flag is cleared straight away. It waits
        // 6000 ms and is skipped in state 2.
        if (isLocationUpdating && currentState != 2) {
            Handler().postDelayed({
                goToMyLocation(true, 17.25f)
            }, 6000)
            isLocationUpdating = false
        }
        if (getOrderSharedViewModel().pointFrom.value == null) {
            if (firstCreate) {
                // On first creation, the camera jumps without animation to zoom 14.25. After 500
                // ms it animates to 17.25, which gives a zoom-in effect. firstCreate is cleared,
                // so this happens only once.
                goToMyLocation(false, 14.25f)
                Handler().postDelayed({
                    goToMyLocation(true, 17.25f)
                }, 500)
                firstCreate = false
            }
        } else {
            // A pickup already exists, so the camera is placed on it without animation and
            // cameraPosition is set to match. lastLoadedPoint is cleared, so the next pickup press
            // requests the address again.
            val position = getOrderSharedViewModel().pointFrom.value?.position!!
            getTheMap().map?.moveCamera(position, false)
            cameraPosition = AbstractCameraPosition(position, 17.25f)
            lastLoadedPoint = null
            updateInfo()
        }

        // An existing destination forces state 2, whatever the earlier steps chose.
        if (getOrderSharedViewModel().pointTo.value != null) {
            stateCallback.onStateChanged(2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Location counts as enabled only when both fine and coarse permissions are granted.
        isLocationEnabled = ActivityCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        // Paired with setView(null) in onDestroyView, so the interactor never holds a destroyed
        // view.
        getNearTaxiInteractor().setView(this)

        initUi()
        initBehavior()
        setupMap()
        subscribeToViewModel()
        if (getOrderSharedViewModel().pointTo.value != null) {
            stateCallback.onStateChanged(2)
        } else {
            stateCallback.onStateChanged(currentState)
        }
        updatePins()
        gestureDetector = GestureDetectorCompat(
            activity as Context,
            OnViewCreatedGestureListener(this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isNearTaxilaunched = false
        // Overwrites the stored point B each time the view is destroyed. A later
        // onSetPickupButtonPressed reads this value.
        getSettings().savePointB(
            PointB("", 0.9f, 0.9f, false)
        )
        getNearTaxiInteractor().setView(null)
        // handler and runnable are lateinit. They must be assigned before the view is destroyed,
        // or this line throws UninitializedPropertyAccessException.
        handler.removeCallbacks(runnable)
        getViewModel().nearTaxisResult.removeObservers(this)
    }

    fun goToMyLocation(
        animate: Boolean,
        zoomLevel: Float? = null,
    ) {
        // Runs on the main thread. When there is no last known location, nothing moves and the
        // move reason is left unchanged. When zoomLevel is null, zoom 17.25 is used.
        CoroutineScope(Dispatchers.Main).launch {
            getLocationRepository().getLastKnownLocation()?.let { position ->
                if (zoomLevel != null) {
                    getAbstractMap()?.moveCamera(position, zoomLevel, animate)
                } else {
                    getAbstractMap()?.moveCamera(position, 17.25f, animate)
                }
                setMoveReasonWas(AbstractMap.REASON_MY_LOCATION_CLICK)
            }
        }
    }

    internal fun updateDynamicPrice() {
        // The cashback and air conditioner flags are persisted as well as used in the price. A
        // null LiveData value counts as false.
        getSettings().cashbackState = getOrderSharedViewModel().useCashBack.value == true
        getSettings().airConditionerOn = getOrderSharedViewModel().isAirConditionerOn.value == true

        dynamicPriceHolder = DynamicPrice(
            isAirConditionerOn = getOrderSharedViewModel().isAirConditionerOn.value == true,
            airConditionerPercentage = currentAirConditionerPercentage,
            useCashBack = getOrderSharedViewModel().useCashBack.value == true,
            cashBackPercentage = currentBonusBalance,
            isPromocodeActive = getOrderSharedViewModel().selectedPromoCode.value != null,
            promoCodePercentage =
            if (getOrderSharedViewModel().selectedPromoCode.value != null)
                getOrderSharedViewModel().selectedPromoCode.value!!.value
            else 0,
            promoCodeInfo =
            if (getOrderSharedViewModel().selectedPromoCode.value != null)
                getOrderSharedViewModel().selectedPromoCode.value
            else null
        )
    }

    private fun updatePins() {
        val pointFrom = getOrderSharedViewModel().pointFrom.value
        val pointTo = getOrderSharedViewModel().pointTo.value
        if (getOrderSharedViewModel().pointFrom.value != null &&
            getOrderSharedViewModel().pointTo.value != null
        ) {
            // In state 1 the centre pin stays visible even when both points are set.
            if (currentState != 1) {
                showCenterPin(false)
            }

            val bounds = AbstractBounds()
            bounds.include(getOrderSharedViewModel().pointFrom.value!!.position)
            bounds.include(getOrderSharedViewModel().pointTo.value!!.position)

            if (pointFrom?.position != null) {
                // The old marker is removed before a new one is added, so repeated calls never
                // stack pins.
                fromMarker?.remove()
                val icon = context?.let { context ->
                    val id =
                        if (getSettings().isMapTypeSatellite) R.drawable.ic_pin__hybrid_start else R.drawable.ic_pin_start
                    getBitmap(context, id)
                }
                val fromMarkerOptions =
                    AbstractMarkerOptions<Any>(position = pointFrom.position)
                fromMarkerOptions.setAnchorX(0.5f)
                // Anchor Y 0.9 places the pickup icon's lower tip on the position, while the
                // destination icon below is centred at 0.5.
                fromMarkerOptions.setAnchorY(0.9f)
                fromMarkerOptions.setIcon(icon)
                fromMarkerOptions.setZIndex(1)
                fromMarker = abstractMap?.addMarker(fromMarkerOptions)
            } else {
                fromMarker?.remove()
            }

            if (pointTo?.position != null) {
                toMarker?.remove()
                val icon = context?.let { context ->
                    val id =
                        if (getSettings().isMapTypeSatellite) R.drawable.pin__hybrid_mini else R.drawable.ic_pin_end_mini

                    getBitmap(context, id)
                }
                val toMarkerOptions = AbstractMarkerOptions<Any>(position = pointTo.position)
                toMarkerOptions.setAnchorX(0.5f)
                toMarkerOptions.setAnchorY(0.5f)
                toMarkerOptions.setIcon(icon)
                toMarkerOptions.setZIndex(1)
                toMarker = abstractMap?.addMarker(toMarkerOptions)
            } else {
                toMarker?.remove()
            }

            // A route is requested only when both pickup and destination are set.
            getViewModel().getRoutes(
                pointFrom!!.position,
                pointTo!!.position
            )
            abstractMap?.setMyLocationIndicator(false)
        } else {
            abstractMap?.setMyLocationIndicator(true)
            if (getOrderSharedViewModel().pointFrom.value == null) {
                // Falls back to state 1 only when the pickup is missing. If only the destination
                // is missing, the state is left as it is.
                stateCallback.onStateChanged(1)
            }
            showCenterPin(true)
            fromMarker?.remove()
            toMarker?.remove()
        }

        if (getOrderSharedViewModel().pointTo.value == null) {
            // Without a destination, any drawn route line is cleared.
            poliline?.remove()
        }
        if (getOrderSharedViewModel().pointFrom.value != null && currentState == 1) {
            getTheMap().rememberCenter()
        }
    }

    internal fun showCenterPin(show: Boolean) {
        requireView().findViewById<LottieAnimationView>(R.id.center_pin)?.setVisibilityWithAlphaInvisible(
            show
        )
    }
}
