package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.animation.Animator
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.adapter.CategoryTariffAdapter
import com.zenvinia.mytaxi.adapter.SmartDestinationAdapter
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.api.PredictionPriceHolder
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import com.zenvinia.mytaxi.manager.CommentManager
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.manager.OrderManager
import com.zenvinia.mytaxi.manager.PaymentManager
import com.zenvinia.mytaxi.manager.StatisticsManager
import com.zenvinia.mytaxi.model.Payment
import com.zenvinia.mytaxi.model.SelectedTariff
import com.zenvinia.mytaxi.model.SmartPoint
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import com.zenvinia.mytaxi.model.map.marker.AbstractMarker
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolyline
import com.zenvinia.mytaxi.navigationFragments.OnDestinationSelected
import com.zenvinia.mytaxi.navigationFragments.OnWishesSelected
import com.zenvinia.mytaxi.navigationFragments.data.models.DynamicPrice
import com.zenvinia.mytaxi.navigationFragments.data.models.PointB
import com.zenvinia.mytaxi.navigationFragments.data.repository.LocationRepository
import com.zenvinia.mytaxi.navigationFragments.data.repository.LocationRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.data.repository.PaymentRepository
import com.zenvinia.mytaxi.navigationFragments.setVisibilityWithAlpha
import com.zenvinia.mytaxi.navigationFragments.ui.TheMap
import com.zenvinia.mytaxi.navigationFragments.ui.activity.TestActivity
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.ui.interactor.ActiveOrderInteractor
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor
import com.zenvinia.mytaxi.ui.view.NearTaxiView
import com.zenvinia.mytaxi.util.Debouncer
import com.zenvinia.mytaxi.util.Settings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CreateOrder : Fragment(), OnDestinationSelected, OnWishesSelected, NearTaxiView,
    View.OnClickListener {

    private var currentBonusBalance: Int = 0
    private var hasEta: Boolean = false
    private val orderManager: OrderManager by inject()
    private val commentManager: CommentManager by inject()
    private val activeOrderInteractor: ActiveOrderInteractor by inject()
    private val statisticsManager: StatisticsManager by inject()
    private val settings: Settings by inject()
    private val logManager: LogManager by inject()
    private val theMap: TheMap by inject()
    private var isCommentSelected = false
    private var pointB: PointB? = null
    private var isPaymentRequested = false
    /**
     * Lazy because requireActivity() throws before the fragment is attached. The first access must
     * come after attachment.
     */
    private val locationRepository: LocationRepository by lazy {
        LocationRepositoryImpl(LocationServices.getFusedLocationProviderClient(requireActivity()), requireActivity())
    }
    private var lastSelectedPoint: AbstractMarker? = null

    private val nearTaxiInteractor: NearTaxiInteractor by inject()
    private val paymentManager: PaymentManager by inject()
    private var surgePrice: Int = 0
    private val orderSharedViewModel: OrderSharedViewModel by sharedViewModel()
    private var pointAName: String = ""
    private var isTouchDown: Boolean = false
    private var dynamicPriceHolder: DynamicPrice? = null
    private var firstCreate = true
    private var isOrdering = false
    private var timeStamp: Long = 0
    lateinit var handler: Handler
    lateinit var runnable: Runnable
    private var currentAirConditionerPercentage: Int = 0
    private var moveReasonWas: Int? = null
    lateinit var gestureDetector: GestureDetectorCompat
    private val viewModel: CreateOrderViewModel by inject()
    private val paymentRepository: PaymentRepository by inject()
    private var tariffsAdapter: TariffAdapter? = null
    private var categoryTariffAdapter: CategoryTariffAdapter? = null
    private var poliline: AbstractPolyline? = null
    private var isPaymentTypeOpen: Boolean = false
    private var isNearTaxilaunched: Boolean = false
    private var mainActivity: TestActivity? = null
    private var abstractMap: AbstractMap? = null
    private var isLocationEnabled: Boolean = false
    /**
     * Reading this before the first assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var cameraPosition: AbstractCameraPosition
    private var isDragging: Boolean = false
    private var currentZoom: Float = 0f
    private var behavior: BottomSheetBehavior<View>? = null
    private var listener: OnFragmentInteractionListener? = null
    private var smartDestinationAdapter: SmartDestinationAdapter? = null
    private var smartDestinationAdapterInner: SmartDestinationAdapter? = null
    private var selectedSubTariff = MutableLiveData<SelectedTariff>()
    private var adapterSelectedTariff = MutableLiveData<TariffAdapter.LastSelectedTariff>()
    private var estimatePriceResult = MutableLiveData<List<PredictionTariffsResult>>()
    private var estimatePricesHolder = MutableLiveData<List<PredictionPriceHolder>>()
    private var magnitPoint: AbstractMarker? = null
    private var toMarker: AbstractMarker? = null
    private var fromMarker: AbstractMarker? = null
    private var currentState = BottomSheetBehavior.STATE_EXPANDED
    private var isOrderCreatingActive: Boolean = false
    private var thisFragment: CreateOrder? = null
    private var isLocationUpdating: Boolean = false
    private var lastLoadedPoint: Point? = null
    private var currentPaymentTypes: ArrayList<Payment>? = null
    private var isOrderCreatingState: Boolean = false
    /**
     * This is the runtime class name, so a subclass would log under its own name.
     */
    private val TAG = this.javaClass.simpleName
    private val smartPoints: HashMap<SmartPoint, AbstractMarker> = hashMapOf()
    private var isFirstLaunch: Boolean = true
    private var tariffPosition: Int? = null

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    private var routeDistance = MutableLiveData<Double>()
    private var lastSavedPoint: Point? = null
    private var containerLayoutParams: ViewGroup.LayoutParams? = null
    private var openIfAddressLoaded: Boolean = false

    /**
     * This receives this during construction. The properties declared below it, such as the
     * animator listeners and debouncers, are still null while CreateOrderStateCallback is being
     * built.
     */
    private val stateCallback: StateCallback = CreateOrderStateCallback(this)

    companion object {
        // The system recreates fragments through the no-argument constructor, so this factory
        // passes no state.
        @JvmStatic
        fun newInstance(): CreateOrder = CreateOrder()
    }

    /**
     * One-shot listener: its only job at the end is to detach itself, so it never fires for a
     * later animation on the pin.
     */
    private val lastPointWaitAnimationEnd = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationEnd(animation: Animator?) {
            // The view can already be gone when an animation ends, so each listener does nothing
            // once the fragment's view is null.
            view?.let {
                it.findViewById<LottieAnimationView>(R.id.center_pin)?.removeAnimatorListener(this)
            }
        }

        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationStart(animation: Animator?) {}
    }

    private val centerPinEndAnimation = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationEnd(animation: Animator?) {
            view?.let {
                it.findViewById<LottieAnimationView>(R.id.center_pin)?.removeAnimatorListener(this)
                // Detach first so the looping animation started below does not call back into this
                // listener. After the intro, frames 140 to 180 loop without end.
                it.findViewById<LottieAnimationView>(R.id.center_pin)?.minFrame = 140
                it.findViewById<LottieAnimationView>(R.id.center_pin)?.maxFrame = 180
                it.findViewById<LottieAnimationView>(R.id.center_pin)?.repeatCount =
                    LottieDrawable.INFINITE
                it.findViewById<LottieAnimationView>(R.id.center_pin)?.playAnimation()
            }
        }

        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationStart(animation: Animator?) {}
    }
    private val centerPinAfterAnimationShowEta = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationEnd(animation: Animator?) {
            view?.let {
                it.findViewById<LottieAnimationView>(R.id.center_pin)?.removeAnimatorListener(this)

                // The ETA layout is looked up again and checked because it may not be in the
                // current view. It fades in only after the pin animation has finished.
                if (it.findViewById<LinearLayout>(R.id.etaLayout) != null) {
                    it.findViewById<LinearLayout>(R.id.etaLayout).setVisibilityWithAlpha(true)
                }
            }
        }

        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationStart(animation: Animator?) {}
    }

    private val centerPinDragLoopAnimation = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationEnd(animation: Animator?) {
            view?.let {
                it.findViewById<LottieAnimationView>(R.id.center_pin)?.removeAnimatorListener(this)
                // The drag loop (frames 29 to 108, repeated forever) starts only if isDragging()
                // still returns true when the intro ends. If the drag stopped earlier, the pin
                // stays on its last frame.
                if (isDragging()) {
                    it.findViewById<LottieAnimationView>(R.id.center_pin)?.minFrame = 29
                    it.findViewById<LottieAnimationView>(R.id.center_pin)?.maxFrame = 108
                    it.findViewById<LottieAnimationView>(R.id.center_pin)?.repeatCount =
                        LottieDrawable.INFINITE
                    it.findViewById<LottieAnimationView>(R.id.center_pin)?.playAnimation()
                }
            }
        }

        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationStart(animation: Animator?) {}
    }
    /**
     * The callback ignores its Int argument, so updateInfo works from the fragment's current
     * state, not from the value that triggered it.
     */
    private val debouncer = Debouncer({ _: Int ->
        updateInfo()
    }, 100)

    // Debounced request for express info at the current camera position
    private val debouncer2 = Debouncer({ _: Int ->
        with(viewModel) {
            // This runs later on the debouncer's callback. It reads the lateinit cameraPosition
            // and calls requireContext(), so it throws if the position was never set or the
            // fragment is detached by then. Satellite maps are sent as "hybrid" and all others as
            // "map".
            getExpressInfo(
                cameraPosition.position, if (settings.isMapTypeSatellite()) "hybrid" else "map",
                getDensityName(requireContext())
            )
        }
    }, 5000)

}
