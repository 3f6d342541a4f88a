/*
 * Runs the map screen where a rider sets a pickup point under a center pin, picks a destination
 * and tariff, and sends the order on to OrderCheckActivity. Each camera move feeds the debouncers,
 * which reverse-geocode the center and load near drivers, smart destinations, smart points and
 * express info through CreateOrderViewModel. The pickup and destination live in the
 * activity-scoped OrderSharedViewModel. Observers of those two points draw the markers, request
 * the route and fetch estimated prices. Screen states 1 to 4 are applied by
 * CreateOrderStateCallback, which rearranges the bottom sheet. onViewCreated must run initUi,
 * initBehavior, setupMap and subscribeToViewModel in that order, and onPause stops the near-taxi
 * polling that onResume starts.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.gartavan.util.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.AirConditionerSheetDialog
import com.zenvinia.mytaxi.adapter.CategoryTariffAdapter
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.ga.AnalyticsHelper
import com.zenvinia.mytaxi.model.Payment
import com.zenvinia.mytaxi.model.SelectedTariff
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolyline
import com.zenvinia.mytaxi.navigationFragments.OnDestinationSelected
import com.zenvinia.mytaxi.navigationFragments.OnWishesSelected
import com.zenvinia.mytaxi.navigationFragments.data.models.DynamicPrice
import com.zenvinia.mytaxi.navigationFragments.data.models.PointB
import com.zenvinia.mytaxi.navigationFragments.setVisibilityWithAlpha
import com.zenvinia.mytaxi.navigationFragments.ui.activity.TestActivity
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.ui.view.NearTaxiView
import android.animation.Animator
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.location.LocationServices
import com.zenvinia.mytaxi.adapter.SmartDestinationAdapter
import com.zenvinia.mytaxi.api.PredictionPriceHolder
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import com.zenvinia.mytaxi.manager.CommentManager
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.manager.OrderManager
import com.zenvinia.mytaxi.manager.PaymentManager
import com.zenvinia.mytaxi.manager.StatisticsManager
import com.zenvinia.mytaxi.model.SmartPoint
import com.zenvinia.mytaxi.model.map.marker.AbstractMarker
import com.zenvinia.mytaxi.navigationFragments.data.repository.LocationRepository
import com.zenvinia.mytaxi.navigationFragments.data.repository.LocationRepositoryImpl
import com.zenvinia.mytaxi.navigationFragments.data.repository.PaymentRepository
import com.zenvinia.mytaxi.navigationFragments.ui.TheMap
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.ui.interactor.ActiveOrderInteractor
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor
import com.zenvinia.mytaxi.util.Debouncer
import com.zenvinia.mytaxi.util.Settings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import android.text.TextUtils
import android.view.animation.TranslateAnimation
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.zenvinia.mytaxi.navigationFragments.data.ResultData
import com.zenvinia.mytaxi.navigationFragments.data.getFormattedPrice
import com.zenvinia.mytaxi.navigationFragments.setVisibilityWithAlphaInvisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_new_order.*
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatButton
import com.zenvinia.mytaxi.model.map.AbstractPosition
import com.zenvinia.mytaxi.model.map.camera.AbstractBounds
import com.zenvinia.mytaxi.model.map.marker.AbstractMarkerOptions
import com.zenvinia.mytaxi.navigationFragments.getBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.squareup.picasso.Picasso
import com.zenvinia.mytaxi.modal.NotSupportedGeozoneDialog
import com.zenvinia.mytaxi.model.Tariff
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolylineOptions
import com.zenvinia.mytaxi.navigationFragments.data.GeozoneException
import com.zenvinia.mytaxi.navigationFragments.data.Logout
import com.zenvinia.mytaxi.navigationFragments.data.NetworkException
import com.zenvinia.mytaxi.view.MyRecyclerView
import java.util.ArrayList
import com.google.gson.Gson
import com.zenvinia.mytaxi.activity.RegisterActivity
import com.zenvinia.mytaxi.model.EstimatedPriceResponse
import com.zenvinia.mytaxi.model.TariffDetail
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressResponse
import com.zenvinia.mytaxi.navigationFragments.logd
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.widget.RelativeLayout
import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics
import android.widget.ViewSwitcher
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvinia.mytaxi.activity.MapPickerActivityNew
import com.zenvinia.mytaxi.adapter.OnSmartDestinationClick
import com.zenvinia.mytaxi.model.Place
import com.zenvinia.mytaxi.model.SmartDestination
import com.zenvinia.mytaxi.view.ItemDecoration
import java.util.HashMap
import com.zenvinia.mytaxi.fragment.TariffDetailBottomFragment
import com.zenvinia.mytaxi.navigationFragments.data.models.LastLocation
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.zenvinia.mytaxi.activity.OrderCheckActivity
import com.zenvinia.mytaxi.activity.payment.PaymentTypeBottomDialog
import com.zenvinia.mytaxi.api.UpdateInfo
import com.zenvinia.mytaxi.dialog.TariffPriceSurgedDialog
import com.zenvinia.mytaxi.modal.UpdateDialog
import com.zenvinia.mytaxi.model.Comment
import com.zenvinia.mytaxi.model.OrderInfo
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.data.models.Location
import org.parceler.Parcels
import android.graphics.Rect
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.regex.Pattern


/**
 * Screen states passed to StateCallback.onStateChanged and stored in currentState. Much of the
 * code compares currentState with the raw numbers 1 to 4 rather than these names, so their values
 * must not change.
 */
const val STATE_PICKUP_SETTING = 1
const val STATE_ORDER_CREATING = 2
const val STATE_ADDRESS_LOADING = 3
const val STATE_ADDRESS_ERROR = 4

/**
 * Near-taxi interval in milliseconds: 5000 is five seconds.
 */
const val NEAR_TAXI_INTERVAL = 5000L

/**
 * Default street-level zoom. Many calls in this class pass the literal 17.25f instead, so changing
 * this constant does not reach them.
 */
const val DEFAULT_ZOOM = 17.25f

/**
 * Frame numbers of the center-pin Lottie animation. The listeners below use the same values as
 * literals: 29 to 108 for the drag loop, 140 to 180 for the waiting loop, and 145 for the single
 * ETA frame that setArrivingTime holds.
 */
const val PIN_START = 0
const val PIN_PICKED_UP = 28
const val PIN_DRAG_START = 29
const val PIN_DRAG_END = 108
const val PIN_PUT_DOWN_START = 110
const val PIN_PUT_DOWN_END = 135
const val PIN_WAITING_ETA_START = 140
const val PIN_WITH_ETA = 145
const val PIN_WAITING_ETA_END = 180


/**
 * Fragment that owns the order-creation map. It handles every click registered in initUi and acts
 * as the NearTaxiView, so the near-taxi interactor calls back into setArrivingTime and getMap
 * while onViewCreated has it attached through setView(this).
 */
@Suppress("NAME_SHADOWING", "DEPRECATION")
class CreateOrder : Fragment(), View.OnClickListener, OnDestinationSelected, OnWishesSelected, NearTaxiView {

    /**
     * Assigned by onCameraMove outside state 2 and by onResume when a pickup exists. Reading it
     * earlier, for example from the analytics code in onClick, throws
     * UninitializedPropertyAccessException, which is why onPause checks isInitialized first.
     */
    internal lateinit var cameraPosition: AbstractCameraPosition
    /**
     * Currently chosen sub-tariff. clearPickUp posts null. The bottom-sheet slide handler and
     * state 2 pass it to tariffsAdapter.determineCategory to decide whether selectedTariffHolder
     * is shown.
     */
    private var selectedSubTariff = MutableLiveData<SelectedTariff>()
    private var categoryTariffAdapter: CategoryTariffAdapter? = null
    private var isOrdering = false
    private var tariffsAdapter: TariffAdapter? = null
    /**
     * Snapshot of the cashback, air-conditioner and promo settings. It is rebuilt by
     * updateDynamicPrice and passed to calculateEstimatePrice.
     */
    private var dynamicPriceHolder: DynamicPrice? = null
    /**
     * Address geocoded at the current camera center. onCameraMove sets it back to null, so a
     * pickup is only ever committed from an address that matches where the pin now stands. When it
     * is null, onSetPickupButtonPressed asks for the address again.
     */
    private var lastLoadedPoint: Point? = null

    private var poliline: AbstractPolyline? = null
    private var surgePrice = 0

    /**
     * Set in onResume. The analytics "time" values are the seconds since then: 12345 ms elapsed
     * becomes 12345 / 1000.0 = 12.345, which is then rounded by Utils.roundDecimal.
     */
    private var timeStamp = 0L
    /**
     * Starts as 2 (STATE_ORDER_CREATING) and is applied by onViewCreated through stateCallback.
     * Only CreateOrderStateCallback writes it, and it does so after handling the new state.
     */
    private var currentState = 2
    /**
     * While true and a tariff has been selected, updateInfo loads near drivers for tariffPosition
     * instead of 0. It is toggled by the state callback and cleared by back navigation and by
     * tabTaxi.
     */
    private var isOrderCreatingActive = false
    private var abstractMap: AbstractMap? = null
    /**
     * True only when both the fine and the coarse location permission were granted at
     * onViewCreated. The value is not re-read after a permission dialog.
     */
    private var isLocationEnabled = false
    /**
     * Created in onCreate and replaced by initNearTaxiRequests on every call. onPause,
     * onDestroyView and openPaymentTypeDialog remove runnable from whichever instance is current
     * at that moment.
     */
    lateinit var handler: Handler
    /**
     * Bottom-sheet behavior of R.id.bottom_sheet. It stays null until initBehavior runs.
     */
    private var behavior: BottomSheetBehavior<View>? = null

    companion object {
        @JvmStatic
        fun newInstance() = CreateOrder()
    }

    /**
     * Single click dispatcher for the views wired in initUi and the TextSwitcher children.
     * Branches pick by view id, and the create-order branch also picks by the button's current
     * text.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Without location permission, this asks for both permissions with request code 1 and
            // does not move the map. The analytics below run in both cases and need cameraPosition
            // to be initialized.
            R.id.goToUserLocation -> {
                if (isLocationEnabled) {
                    // With both route points set, fit the route on screen instead of centering on the user
                    if (orderSharedViewModel.pointFrom.value != null && orderSharedViewModel.pointTo.value != null && currentState == 2) {
                        poliline?.let {
                            abstractMap?.moveCamera(
                                it.bounds, 50,
                                true, null
                            )
                        }
                    } else {
                        goToMyLocation(true)
                    }
                } else {
                    // Request code 1. The permission result is not handled in this class, so
                    // isLocationEnabled stays false until the view is created again.
                    ActivityCompat.requestPermissions(
                        requireActivity(), arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        1
                    )
                }
                // Elapsed seconds since onResume, plus the camera center, are sent with the event.
                val params = Bundle()
                params.putString("time", Utils.roundDecimal((System.currentTimeMillis() - timeStamp) / 1000.0))
                params.putDouble("lat", cameraPosition.position.lat)
                params.putDouble("lon", cameraPosition.position.lng)

                AnalyticsHelper.trackEvent("click_current_location_button", params)
            }

            // One button serves three steps. Its label decides the action: select_category expands
            // the tariff list, arrange_delivery shows the add-point dialog, and order_now places
            // the order. clearPickUp resets the label to select_category so that the next tap
            // expands the list again.
            R.id.buttonCreateOrder -> {
                val text = requireView().findViewById<Button>(R.id.buttonCreateOrder)
                val textButton = text.text.toString()
                when (textButton) {
                    getString(R.string.select_category) -> expandTariff()
                    getString(R.string.arrange_delivery) -> addPointDialog()
                    getString(R.string.order_now) -> {
                        abstractMap?.setScrollGesturesEnabled(true)

                        // Dragging is allowed only while the category list is visible. When the
                        // list view is missing, the expression yields false.
                        behavior?.isDraggable =
                            requireView().findViewById<RecyclerView>(R.id.rvCategoryTariffs)?.run {
                                visibility == View.VISIBLE
                            } ?: false

                        requireView().findViewById<Button>(R.id.buttonCreateOrder).isEnabled = true

                        val categoryTariff: RecyclerView? =
                            requireView().findViewById(R.id.rvCategoryTariffs)
                        // The pin and express holders are hidden while the category list covers
                        // the map, and shown otherwise.
                        if (categoryTariff?.visibility == View.VISIBLE) {
                            requireView().findViewById<FrameLayout>(R.id.pinHolder)?.visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.expressHolder)?.visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<FrameLayout>(R.id.pinHolder)?.visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.expressHolder)?.visibility =
                                View.VISIBLE
                        }

                        requireView().findViewById<LinearLayout>(R.id.firstBottomSheetPart)?.visibility =
                            View.VISIBLE
                        // When the default payment uses Payment.PAYME_ALIAS and settings mark it
                        // as down, a warning dialog is shown instead of the order. The dialog's
                        // button opens the payment chooser.
                        if (settings.paymeDown && paymentRepository.defaultPayment.alias == Payment.PAYME_ALIAS) {
                            displayPayMeWarningDialog()
                        } else {
                            val selectedTariff = orderSharedViewModel.selectedTariff.value
                            selectedTariff?.let {
                                // The surge dialog appears only while settings.surgeDialogState is
                                // true, and the flag is cleared right away, so later taps order
                                // directly. The dialog's positive button calls createOrder.
                                // return@let leaves only the let block. With no selected tariff,
                                // nothing happens at all.
                                if (it.isSurgePrice && settings.surgeDialogState) {
                                    showTariffPriceSurged(it.surgePrice)
                                    settings.setIsSurgeDialogShowed(false)
                                    return@let
                                } else {
                                    // The button is disabled before createOrder is posted to the
                                    // main looper. createOrder itself re-enables it 600 ms later,
                                    // which blocks double taps during that time.
                                    requireView().findViewById<Button>(R.id.buttonCreateOrder)?.apply {
                                        isEnabled = false
                                    }
                                    Handler().post(::createOrder)
                                }
                            }
                        }
                    }
                }

                // Runs for every button label, including labels that match none of the branches
                // above.
                clearSmartPoints()
            }

            R.id.buttonSetPickup -> {
                onSetPickupButtonPressed()
                val params = Bundle()
                params.putString("time", Utils.roundDecimal((System.currentTimeMillis() - timeStamp) / 1000.0))
                params.putDouble("lat", cameraPosition.position.lat)
                params.putDouble("lon", cameraPosition.position.lng)

                AnalyticsHelper.trackEvent("click_set_pickup_button", params)
            }

            // Before opening address search for the destination ("to"), this turns map scrolling
            // back on and removes the route and markers.
            R.id.tvFillToAddressSecond, R.id.tvFillToAddress -> {
                abstractMap?.setScrollGesturesEnabled(true)
                clearMapAssets()

                val search = CreateOrderDirections.action_createOrder_to_addressSearch()
                search.setAddress_type("to")
                view?.let { Navigation.findNavController(it).navigate(search) }
            }

            // Drops the sub-tariff choice. Prices go back to their defaults, the holder is hidden,
            // selectedPosition -1 leaves no category highlighted, and the label reset sends the
            // next button tap to expandTariff.
            R.id.clearPickUp -> {
                tariffsAdapter?.setDefaultPrice(selectedSubTariff.value)
                val dynamic: LinearLayout? =
                    requireView().findViewById(R.id.selectedTariffHolder)
                dynamic?.visibility = View.GONE
                val btn: Button? = requireView().findViewById(R.id.buttonCreateOrder)
                btn?.text = getString(R.string.select_category)

                categoryTariffAdapter?.selectedPosition = -1
                categoryTariffAdapter?.notifyDataSetChanged()
                selectedSubTariff.postValue(null)
            }

            R.id.start_express -> {
                // Prefer the installed delivery app, otherwise open its web page
                var intent = activity?.packageManager?.getLaunchIntentForPackage("com.zenvinia.theflash")
                if (intent == null) {
                    val url = if (settings.getExpressUrl() != null) settings.getExpressUrl() else "http://www.delivery.example"
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                }
                startActivity(intent)
            }

            R.id.b_new_max -> {
                if (activity is TestActivity) {
                    (activity as TestActivity).openDrawer()
                }
            }

            // Returns to pickup setting, just as onBackPressed does for states 2 to 4. With a
            // destination set, the camera jumps to the pickup at zoom 14 and then animates to
            // 17.25. State 1 is applied 600 ms later (100 * 6).
            R.id.tabTaxi -> {
                isOrdering = false
                isOrderCreatingActive = false
                initNearTaxiRequests()
                val tabExpress: LinearLayout? = requireView().findViewById(R.id.tabExpress)
                tabExpress?.setVisibilityWithAlpha(true)

                if (orderSharedViewModel.pointTo.value != null) {
                    clearMapAssets()
                    orderSharedViewModel.pointFrom.value?.let { point: Point ->
                        theMap.getMap()?.moveCamera(
                            point.position, 14f,
                            false
                        )
                        theMap.getMap()?.moveCamera(
                            point.position, 17.25f, true
                        )
                    }
                }

                handler.postDelayed(object : Runnable {
                    override fun run() {
                        stateCallback.onStateChanged(1)
                        setOrderCreatingState(false)
                    }
                }, (100 * 6).toLong())
            }

            R.id.btn_payment -> {
                openPaymentTypeDialog()
            }

            R.id.btn_air_conditioner -> {
                val airConditionerSheetDialog = AirConditionerSheetDialog.getInstance()
                airConditionerSheetDialog.show(childFragmentManager, "airConditionerFragment")
            }

            // Publishes the address under the pin as the pickup before opening search for "from",
            // so the search screen starts from it. When the address is not loaded yet, the
            // existing pickup is kept.
            R.id.btn_set_pickup_first -> {
                abstractMap?.setScrollGesturesEnabled(true)
                clearMapAssets()

                lastLoadedPoint?.let {
                    orderSharedViewModel.pointFrom.postValue(lastLoadedPoint)
                }

                val search = CreateOrderDirections.action_createOrder_to_addressSearch()
                search.setAddress_type("from")
                view?.let { Navigation.findNavController(it).navigate(search) }
                val params = Bundle()
                params.putDouble("lat", cameraPosition.position.lat)
                params.putDouble("lon", cameraPosition.position.lng)
                params.putInt("surge_price", surgePrice)

                AnalyticsHelper.trackEvent("click_from_address_field_set_pickup_view", params)
            }
            // Same as btn_set_pickup_first, but without re-enabling map scrolling or clearing the
            // map.
            R.id.llFillFromAddress -> {
                lastLoadedPoint?.let {
                    orderSharedViewModel.pointFrom.postValue(lastLoadedPoint)
                }

                val search = CreateOrderDirections.action_createOrder_to_addressSearch()
                search.setAddress_type("from")
                view?.let { Navigation.findNavController(it).navigate(search) }
                val params = Bundle()
                params.putString("time", Utils.roundDecimal((System.currentTimeMillis() - timeStamp) / 1000.0))
                params.putDouble("lat", cameraPosition.position.lat)
                params.putDouble("lon", cameraPosition.position.lng)

                AnalyticsHelper.trackEvent("click_from_address_field_home_page", params)
            }

            R.id.llFillToAddress -> {
                // Replace the saved destination with an empty placeholder point
                val b = PointB("", 0.9f, 0.9f, false)
                // Settings now hold the same placeholder PointB that onDestroyView and
                // onBackPressed write.
                settings.savePointB(b)
                // A null destination makes the pointTo observer put the where_to text back and
                // show the inner smart-destination list.
                orderSharedViewModel.pointTo.postValue(null)

                orderSharedViewModel.pointFrom.value?.let { point: Point ->
                    theMap.getMap()?.moveCamera(
                        point.position, 14f,
                        false
                    )
                    theMap.getMap()?.moveCamera(
                        point.position, 17.25f, true
                    )
                }

                clearMapAssets()
                // Back to choosing a pickup by dragging the map: the pin is shown again and the
                // address at the camera center is fetched again.
                showCenterPin(true)

                viewModel.getAddress(cameraPosition.position, false)

                // calculateEstimatePrice returns an empty list when given null predictions, so the
                // adapter is left with no estimates.
                tariffsAdapter?.updateEstimatePrices(
                    calculateEstimatePrice(dynamicPriceHolder, null)
                )
                val selectedTariff =
                    selectedSubTariff.value
                tariffsAdapter?.updateCategoryTariff(
                    selectedTariff
                )
            }
        }
    }


    /**
     * Passed into DynamicPrice as cashBackPercentage by updateDynamicPrice.
     */
    private var currentBonusBalance: Int = 0
    private var hasEta: Boolean = false
    private val orderManager: OrderManager by inject()
    private val commentManager: CommentManager by inject()
    private val activeOrderInteractor: ActiveOrderInteractor by inject()
    private val statisticsManager: StatisticsManager by inject()
    private val settings: Settings by inject()
    /**
     * The public getters let helper classes that receive this fragment, such as the gesture
     * listener and SetupMap1, reach the injected objects.
     */
    fun getSettings() = settings
    private val logManager: LogManager by inject()
    private val theMap: TheMap by inject()
    fun getTheMap() = theMap
    private var isCommentSelected = false
    private var pointB: PointB? = null
    private var isPaymentRequested = false
    /**
     * Built on first use from the attached activity, so the first access must happen while the
     * fragment is attached.
     */
    private val locationRepository: LocationRepository by lazy {
        LocationRepositoryImpl(LocationServices.getFusedLocationProviderClient(requireActivity()), requireActivity())
    }
    private var lastSelectedPoint: AbstractMarker? = null

    private val nearTaxiInteractor: NearTaxiInteractor by inject()
    private val paymentManager: PaymentManager by inject()
    /**
     * Scoped to the activity, so the address-search destination and this fragment read and write
     * the same pickup, destination, tariff and payment.
     */
    private val orderSharedViewModel: OrderSharedViewModel by sharedViewModel()
    fun getOrderSharedViewModel() = orderSharedViewModel
    /**
     * Last pickup text shown by onSetA. It names the camera-center point whenever lastLoadedPoint
     * is null.
     */
    private var pointAName: String = ""
    private var isTouchDown: Boolean = false
    /**
     * Limits the two-step zoom to the user's location to the first resume that has no pickup.
     */
    private var firstCreate = true
    lateinit var runnable: Runnable
    private var currentAirConditionerPercentage: Int = 0
    private var moveReasonWas: Int? = null
    lateinit var gestureDetector: GestureDetectorCompat
    private val viewModel: CreateOrderViewModel by inject()
    private val paymentRepository: PaymentRepository by inject()
    /**
     * Set while the payment chooser is open. onResume then skips restarting near-taxi polling
     * until the initNearTaxiLogic observer clears it.
     */
    private var isPaymentTypeOpen: Boolean = false
    private var isNearTaxilaunched: Boolean = false
    private var mainActivity: TestActivity? = null
    private var isDragging: Boolean = false
    private var currentZoom: Float = 0f
    private var listener: OnFragmentInteractionListener? = null
    private var smartDestinationAdapter: SmartDestinationAdapter? = null
    private var smartDestinationAdapterInner: SmartDestinationAdapter? = null
    /**
     * Passed to updateTariffs so that the adapter can keep its previous selection when the tariff
     * list reloads.
     */
    private var adapterSelectedTariff = MutableLiveData<TariffAdapter.LastSelectedTariff>()
    /**
     * Raw server predictions from the last estimate. The cashback, promo and air-conditioner
     * observers reprice from these without sending a new request.
     */
    private var estimatePriceResult = MutableLiveData<List<PredictionTariffsResult>>()
    /**
     * One PredictionPriceHolder per prediction, built from tariffId and cost. createOrder copies
     * the matching entry's narx into priceServiceCost.
     */
    private var estimatePricesHolder = MutableLiveData<List<PredictionPriceHolder>>()
    private var magnitPoint: AbstractMarker? = null
    private var toMarker: AbstractMarker? = null
    private var fromMarker: AbstractMarker? = null
    private var thisFragment: CreateOrder? = null
    private var isLocationUpdating: Boolean = false
    private var currentPaymentTypes: ArrayList<Payment>? = null
    private var isOrderCreatingState: Boolean = false
    private val TAG = this.javaClass.simpleName
    /**
     * Marker for each smart point currently drawn. Each successful smart-points result replaces
     * all of them, and clearSmartPoints removes both the markers and the entries.
     */
    private val smartPoints: HashMap<SmartPoint, AbstractMarker> = hashMapOf()
    private var isFirstLaunch: Boolean = true
    /**
     * Set to the selected tariff id in selectTariff. updateInfo passes it to loadNearDrivers while
     * order creation is active.
     */
    private var tariffPosition: Int? = null

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    /**
     * Route distance from the last matching route result. createOrder truncates it into
     * predictedDistance, so 5234.7 becomes 5234.
     */
    private var routeDistance = MutableLiveData<Double>()
    private var lastSavedPoint: Point? = null
    private var containerLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * Set when the pickup button is pressed before the address has loaded. The address observer
     * then clears it, restores the button text and repeats the press.
     */
    private var openIfAddressLoaded: Boolean = false
    /**
     * Kept so that onDestroyView can detach it from the observable field, which is not
     * lifecycle-aware.
     */
    private var loadingAddressCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * Applies screen states to this fragment. It is created once per fragment instance.
     */
    private val stateCallback: StateCallback = CreateOrderStateCallback(this)

    /**
     * Listener that only detaches itself from the center pin when an animation ends.
     */
    private val lastPointWaitAnimationEnd = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationEnd(animation: Animator?) {
            view?.let {
                it.findViewById<LottieAnimationView>(R.id.center_pin)?.removeAnimatorListener(this)
            }
        }

        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationStart(animation: Animator?) {}
    }

    /**
     * After a one-shot pin animation, this switches to the 140 to 180 loop and repeats it forever.
     * It removes itself first, so it does not stay attached to the looping playback.
     */
    private val centerPinEndAnimation = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationEnd(animation: Animator?) {
            view?.let {
                it.findViewById<LottieAnimationView>(R.id.center_pin)?.removeAnimatorListener(this)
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
    /**
     * Registered by setArrivingTime. When the short pin animation finishes, the ETA layout fades
     * in, so the number never appears before the pin settles.
     */
    private val centerPinAfterAnimationShowEta = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationEnd(animation: Animator?) {
            view?.let {
                it.findViewById<LottieAnimationView>(R.id.center_pin)?.removeAnimatorListener(this)

                if (it.findViewById<LinearLayout>(R.id.etaLayout) != null) {
                    it.findViewById<LinearLayout>(R.id.etaLayout).setVisibilityWithAlpha(true)
                }
            }
        }

        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationStart(animation: Animator?) {}
    }

    /**
     * Restarts the 29 to 108 drag loop only when isDragging() still reports a drag. Otherwise the
     * pin stays on its last frame.
     */
    private val centerPinDragLoopAnimation = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationEnd(animation: Animator?) {
            view?.let {
                it.findViewById<LottieAnimationView>(R.id.center_pin)?.removeAnimatorListener(this)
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
     * Debouncer given updateInfo and 100. onCameraMove and the first successful tariffs result
     * call it, and the Int argument is ignored.
     */
    private val debouncer = Debouncer({ _: Int ->
        updateInfo()
    }, 100)

    // Debounced request for express info at the current camera position
    private val debouncer2 = Debouncer({ _: Int ->
        with(viewModel) {
            // Passes "hybrid" when the satellite map type is on and "map" otherwise, together with
            // the density bucket from getDensityName.
            getExpressInfo(
                cameraPosition.position, if (settings.isMapTypeSatellite()) "hybrid" else "map",
                getDensityName(requireContext())
            )
        }
    }, 5000)

    /**
     * Only a non-empty comment counts as selected. Posting initPaymentRemainder makes its observer
     * redraw the options icon using this flag.
     */
    override fun onCommentSelected(comment: String?) {
        isCommentSelected = comment != null && comment.isNotEmpty()
        getOrderSharedViewModel().initPaymentRemainder.postValue(true)

        AnalyticsHelper.trackEvent("click_options_button", Bundle().apply {
            putBoolean("with_air_conditioner", getOrderSharedViewModel().isAirConditionerOn.value == true)
            putBoolean("with_comment", isCommentSelected)
        })
    }

    /**
     * Writes both the plain text view and the fading TextSwitcher, and remembers the text for
     * pickups made from the camera center.
     */
    override fun onSetA(addressTitle: String) {
        textViewPointA.text = addressTitle
        textSwitcher.setText(addressTitle)

        pointAName = addressTitle
    }

    /**
     * Toggles the my-location button from the destination text. It passes false once B shows
     * anything other than where_to, and true for the placeholder.
     */
    override fun onSetB(addressTitle: String) {
        textViewPointB.text = addressTitle
        if (textViewPointB.text.toString() != resources.getString(R.string.where_to)) {
            fabMyLocation.setVisibilityWithAlphaInvisible(false)
        } else {
            fabMyLocation.setVisibilityWithAlphaInvisible(true)
        }
    }

    /**
     * Sets the payment title and balance line from the alias. Unknown aliases are shown as cash.
     */
    override fun onPaymentSelected(payment: Payment) {
        val title = payment.title
        val alias = payment.alias
        when {
            alias == Payment.CASH_ALIAS -> {
                textViewPaymentTitle.ellipsize = TextUtils.TruncateAt.END
                textViewPaymentTitle.text = resources.getText(R.string.cash)
                textViewPaymentBalance.visibility = View.GONE
            }
            alias == Payment.CORPORATE_ALIAS -> {
                textViewPaymentTitle.ellipsize = TextUtils.TruncateAt.END
                textViewPaymentTitle.text = resources.getText(R.string.slide_menu_corporative)
                if (payment.balance != null) {
                    textViewPaymentBalance.visibility = View.VISIBLE
                    textViewPaymentBalance.text =
                        getString(R.string.cost_in_som, getFormattedPrice(payment.balance))
                }
            }
            // Also records in settings whether this payment's service is down. With a title, it
            // shows only the last 9 characters: a 19-character title shows characters 10 to 18.
            alias == Payment.PAYME_ALIAS -> {
                settings.setPaymeDown(!payment.isServiceOk)
                textViewPaymentTitle.ellipsize = TextUtils.TruncateAt.END
                if (payment.title != null) {
                    textViewPaymentTitle.text = title.subSequence(
                        title.length - 9,
                        title.length
                    )
                } else {
                    textViewPaymentTitle.text = payment.alias
                }
                textViewPaymentBalance.visibility = View.GONE
            }
            else -> {
                textViewPaymentTitle.ellipsize = TextUtils.TruncateAt.END
                textViewPaymentTitle.text = resources.getText(R.string.cash)
                textViewPaymentBalance.visibility = View.GONE
            }
        }
    }

    /**
     * The handler is created here, before onViewCreated and the state callback post delayed work
     * to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isOrdering = false
        getUpdateInfo()
        getErrorMessages()

        handler = Handler()
    }

    /**
     * Stored error messages are deleted before the view model loads them again, so no old entries
     * remain next to the new ones.
     */
    private fun getErrorMessages() {
        orderManager.deleteAllErrorMessages()
        viewModel.initErrorMessages()
    }

    /**
     * Asks the interactor to update its icon, then posts one runnable that requests near taxis.
     * The runnable is kept in a field so that pausing, destroying the view or opening the payment
     * chooser can remove it while it is still pending.
     */
    private fun initNearTaxiRequests() {
        handler = Handler()
        nearTaxiInteractor.updateIcon()
        runnable = object : Runnable {
            override fun run() {
                nearTaxiInteractor.getNearTaxi()
            }
        }
        handler.post(runnable)
    }

    /**
     * Uses the cached payment list when there is one. Otherwise it requests the list once, and
     * isPaymentRequested is reset after 2 s, so a second call within those 2 s does not send
     * another request. A successful result is cached and applied.
     */
    private fun initPaymentTypes() {
        currentPaymentTypes?.let {
            initPayments(it)
        }

        if (currentPaymentTypes == null) {
            if (isPaymentRequested) {
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        isPaymentRequested = false
                    }
                }, (2 * 1000).toLong())
            } else {
                viewModel.initPayment()
                isPaymentRequested = true
            }

            viewModel.payments.observe(viewLifecycleOwner, { paymentTypes ->
                if (paymentTypes is ResultData.Success) {
                    initPayments(paymentTypes.data)
                    currentPaymentTypes = paymentTypes.data
                }
            })
        }
    }

    /**
     * Copies the verified and service flags for those two aliases into settings, then posts
     * initPaymentRemainder so that the payment icon is redrawn.
     */
    private fun initPayments(payments: ArrayList<Payment>) {
        payments.forEach { payment ->
            if (payment.alias == Payment.PAYME_ALIAS) {
                settings.setIsPaymeEnabled(payment.isVerified)
                settings.setPaymeDown(!payment.isServiceOk)
            }
            if (payment.alias == Payment.CORPORATE_ALIAS) {
                settings.setIsCorporateEnabled(payment.isVerified)
            }
        }
        orderSharedViewModel.initPaymentRemainder.postValue(true)
    }

    /**
     * Opens the category tariff list over the map. The sheet is expanded and draggable, the pin,
     * express and first sheet part are hidden, map scrolling is frozen and the order button is
     * disabled. The onSlide handler in initBehavior undoes these steps.
     */
    internal fun expandTariff() {
        behavior?.let {
            it.isDraggable = true
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
        bottomRootView?.visibility = View.VISIBLE
        animateCategoryTariffsUp()
        pinHolder?.visibility = View.GONE
        firstBottomSheetPart?.visibility = View.GONE
        expressHolder?.visibility = View.GONE
        abstractMap?.setScrollGesturesEnabled(false)
        etaLayout.setVisibilityWithAlpha(false)
        buttonCreateOrder.isEnabled = false
    }

    /**
     * Slides the sheet up from an offset equal to the list height. A list of 600 px starts 600 px
     * lower, and an unmeasured list (under 10 px) uses 240 px. fillAfter keeps the sheet at its
     * final position.
     */
    private fun animateCategoryTariffsUp() {
        rvCategoryTariffs?.visibility = View.VISIBLE
        val animate = TranslateAnimation(
            0f,
            0f,
            // fixed start offset while the list has not been laid out yet
            if (rvCategoryTariffs.height < 10) {
                240f
            } else {
                rvCategoryTariffs.height.toFloat()
            },
            0f
        )
        animate.duration = 500
        animate.fillAfter = true
        bottom_sheet.startAnimation(animate)
    }
    /**
     * Commits the loaded address as the pickup and switches to state 2. When no address has loaded
     * yet, it marks the press as pending, shows the loading text and requests the address with the
     * second argument true, unless a destination already exists in state 2.
     */
    private fun onSetPickupButtonPressed() {
        if (lastLoadedPoint != null) {
            getOrderSharedViewModel().selectPointFrom(lastLoadedPoint!!)
            // The saved destination in settings is turned back into pointTo only when
            // settings.pointB.isEmpty() returns true.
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
            stateCallback.onStateChanged(2)
            getTheMap().moveToCenter()
        } else {
            openIfAddressLoaded = true
            requireView().findViewById<AppCompatButton>(R.id.buttonSetPickup)
                .setText(R.string.loading)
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

    /**
     * Refreshes everything that may have changed while the screen was hidden: prices, active
     * order, payment icon, polling, and camera placement based on whether a pickup exists.
     */
    override fun onResume() {
        super.onResume()
        timeStamp = System.currentTimeMillis()
        getOrderSharedViewModel().initPaymentRemainder.postValue(true)
        isNearTaxilaunched = true
        // In state 2, isOrdering makes setArrivingTime ignore ETA values, so no ETA is drawn over
        // the route view.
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
        // Polling is not restarted while the payment chooser is open. openPaymentTypeDialog
        // stopped it.
        if (!isPaymentTypeOpen)
            initNearTaxiRequests()

        getOrderSharedViewModel().updateDefaultPayment()
        if (currentState == 2 && containerLayoutParams != null) {
            val layout = requireView().findViewById<FrameLayout>(R.id.container)
            layout?.layoutParams = containerLayoutParams
        }
        // onPause sets isLocationUpdating, so after coming back outside state 2 the camera
        // re-centers on the user after 6 s. This happens once per pause.
        if (isLocationUpdating && currentState != 2) {
            Handler().postDelayed({
                goToMyLocation(true, 17.25f)
            }, 6000)
            isLocationUpdating = false
        }
        // The first resume without a pickup jumps to zoom 14.25 and animates to 17.25 after 500
        // ms. With a pickup, the camera moves to it, lastLoadedPoint is dropped and updateInfo
        // reloads the data there.
        if (getOrderSharedViewModel().pointFrom.value == null) {
            if (firstCreate) {
                goToMyLocation(false, 14.25f)
                Handler().postDelayed({
                    goToMyLocation(true, 17.25f)
                }, 500)
                firstCreate = false
            }
        } else {
            val position = getOrderSharedViewModel().pointFrom.value?.position!!
            getTheMap().map?.moveCamera(position, false)
            cameraPosition = AbstractCameraPosition(position, 17.25f)
            lastLoadedPoint = null
            updateInfo()
        }

        // A destination set by another screen, such as address search, puts the fragment back into
        // state 2.
        if (getOrderSharedViewModel().pointTo.value != null) {
            stateCallback.onStateChanged(2)
        }
    }

    /**
     * Reads the permissions, attaches the near-taxi view, then builds the UI before the bottom
     * sheet, map and observers that depend on its views and adapters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isLocationEnabled = ActivityCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        getNearTaxiInteractor().setView(this)

        initUi()
        initBehavior()
        setupMap()
        subscribeToViewModel()
        // With a destination, state 2 is forced. Otherwise the last recorded state is applied
        // again to the new views.
        if (getOrderSharedViewModel().pointTo.value != null) {
            stateCallback.onStateChanged(2)
        } else {
            stateCallback.onStateChanged(currentState)
        }
        updatePins()
        // Gesture detection is delegated to OnViewCreatedGestureListener, which receives this
        // fragment.
        gestureDetector = GestureDetectorCompat(
            activity as Context,
            OnViewCreatedGestureListener(this)
        )
    }

    /**
     * Writes the placeholder destination to settings, stops near-taxi callbacks and detaches the
     * loading-address callback, which would otherwise keep calling into this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isNearTaxilaunched = false
        getSettings().savePointB(
            PointB("", 0.9f, 0.9f, false)
        )
        getNearTaxiInteractor().setView(null)
        handler.removeCallbacks(runnable)
        getViewModel().nearTaxisResult.removeObservers(this)
        loadingAddressCallback?.let { viewModel.getLoadingAddressObservableField().removeOnPropertyChangedCallback(it) }
        loadingAddressCallback = null
    }

    /**
     * Moves the camera to the last known location at the given zoom, or 17.25 by default, and
     * records the move reason. When the repository returns null, the camera stays where it is.
     */
    fun goToMyLocation(
        animate: Boolean,
        zoomLevel: Float? = null,
    ) {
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

    /**
     * Persists the cashback and air-conditioner flags into settings, then snapshots them into
     * DynamicPrice. Without a promo code, promoCodePercentage is 0 and promoCodeInfo is null.
     */
    internal fun updateDynamicPrice() {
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

    /**
     * Redraws the map for the current pickup and destination. With both points, it hides the pin
     * outside state 1, draws the start and end markers and requests the route. Otherwise it shows
     * the pin, removes the markers and drops to state 1 when there is no pickup.
     */
    private fun updatePins() {
        val pointFrom = getOrderSharedViewModel().pointFrom.value
        val pointTo = getOrderSharedViewModel().pointTo.value
        if (getOrderSharedViewModel().pointFrom.value != null &&
            getOrderSharedViewModel().pointTo.value != null
        ) {
            if (currentState != 1) {
                showCenterPin(false)
            }

            val bounds = AbstractBounds()
            bounds.include(getOrderSharedViewModel().pointFrom.value!!.position)
            bounds.include(getOrderSharedViewModel().pointTo.value!!.position)

            if (pointFrom?.position != null) {
                fromMarker?.remove()
                val icon = context?.let { context ->
                    val id =
                        if (getSettings().isMapTypeSatellite) R.drawable.ic_pin__hybrid_start else R.drawable.ic_pin_start
                    getBitmap(context, id)
                }
                val fromMarkerOptions =
                    AbstractMarkerOptions<Any>(position = pointFrom.position)
                // Anchor Y 0.9 puts the icon's lower part on the point, while the end marker below
                // is centered at (0.5, 0.5).
                fromMarkerOptions.setAnchorX(0.5f)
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

            // The route result observer draws the polyline only if its endpoints still match the
            // current points.
            getViewModel().getRoutes(
                pointFrom!!.position,
                pointTo!!.position
            )
            abstractMap?.setMyLocationIndicator(false)
        } else {
            abstractMap?.setMyLocationIndicator(true)
            if (getOrderSharedViewModel().pointFrom.value == null) {
                stateCallback.onStateChanged(1)
            }
            showCenterPin(true)
            fromMarker?.remove()
            toMarker?.remove()
        }

        // The polyline is removed whenever there is no destination, including when the pickup
        // exists on its own.
        if (getOrderSharedViewModel().pointTo.value == null) {
            poliline?.remove()
        }
        // In state 1 with a pickup, the map remembers its current center.
        if (getOrderSharedViewModel().pointFrom.value != null && currentState == 1) {
            getTheMap().rememberCenter()
        }
    }

    internal fun showCenterPin(show: Boolean) {
        requireView().findViewById<LottieAnimationView>(R.id.center_pin)?.setVisibilityWithAlphaInvisible(
            show
        )
    }
    /**
     * Registers every LiveData observer for this view. Each registration first removes observers
     * held under the fragment itself, then observes with viewLifecycleOwner.
     */
    private fun subscribeToViewModel() {
        orderSharedViewModel.initNearTaxiLogic.removeObservers(this)
        // Fires when the payment chooser closes. It clears the open flag and restarts near-taxi
        // polling.
        orderSharedViewModel.initNearTaxiLogic.observe(viewLifecycleOwner) {
            setPaymentTypeOpen(false)
            initNearTaxiRequests()
        }

        viewModel.get_addressResult().removeObservers(this)
        // Reverse-geocoding results. In state 1, the address is only stored as lastLoadedPoint and
        // pointSpecialFrom, and the rider confirms it with the pickup button. In other states
        // without a destination, the address is committed directly to pointFrom. Errors switch to
        // state 4. A geozone error opens NotSupportedGeozoneDialog, and a network error shows the
        // connection bar and hides the express tab.
        viewModel.get_addressResult().observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (currentState == 1) {
                when (it) {
                    is ResultData.Success -> {
                        // A successful result hides the connection bar that an earlier network
                        // error showed.
                        if (requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus) != null && requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus).visibility == View.VISIBLE) {
                            requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus)?.visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.tabExpress)?.visibility =
                                View.VISIBLE
                        }
                        if (currentState != 3 && currentState != 2)
                            requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler).visibility =
                                View.VISIBLE
                        requireView().findViewById<AppCompatButton>(R.id.buttonSetPickup).isEnabled = true
                        val data = it.data.data.values
                        onSetA(data.formattedAddress)

                        var point = data.formattedAddress
                        requireView().findViewById<AppCompatButton>(R.id.buttonSetPickup).isEnabled = true
                        lastLoadedPoint = null
                        lastLoadedPoint =
                            Point(it.data.position, point)
                        lastSavedPoint = null
                        lastSavedPoint =
                            Point(it.data.position, point)
                        orderSharedViewModel.pointSpecialFrom.postValue(lastLoadedPoint)

                        // Completes a pickup press made while the address was still loading.
                        if (openIfAddressLoaded) {
                            openIfAddressLoaded = false
                            onSetPickupButtonPressed()
                            requireView().findViewById<AppCompatButton>(R.id.buttonSetPickup).setText(R.string.set_pickup_location)
                        }
                    }
                    is ResultData.Error -> {
                        stateCallback.onStateChanged(4)
                        requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler).visibility =
                            View.INVISIBLE
                        requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("")
                        when (it.exception) {
                            is GeozoneException -> {
                                val dialog = NotSupportedGeozoneDialog()
                                dialog.show(childFragmentManager, "NotSupportedGeozoneDialog")
                                requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("")
                            }
                            is NetworkException -> {
                                requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("Ошибка при загрузке адреса")
                                requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus)?.visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.tabExpress)?.visibility = View.GONE
                            }
                        }
                    }
                }
            } else if (orderSharedViewModel.pointTo.value == null) {
                // Same handling as state 1, except that the address becomes pointFrom at once,
                // which triggers the pins and estimate.
                when (it) {
                    is ResultData.Success -> {
                        if (requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus) != null && requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus).visibility == View.VISIBLE) {
                            requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus)?.visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.tabExpress)?.visibility =
                                View.VISIBLE
                        }
                        if (currentState != 3 && currentState != 2)
                            requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler).visibility =
                                View.VISIBLE
                        requireView().findViewById<AppCompatButton>(R.id.buttonSetPickup).isEnabled = true
                        val point =
                            it.data.data.values.formattedAddress

                        onSetA(point.toString())
                        requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("")

                        lastLoadedPoint =
                            Point(it.data.position, point)
                        orderSharedViewModel.pointFrom.postValue(lastLoadedPoint)

                        if (openIfAddressLoaded) {
                            openIfAddressLoaded = false
                            requireView().findViewById<AppCompatButton>(R.id.buttonSetPickup).setText(R.string.set_pickup_location)
                            onSetPickupButtonPressed()
                        }
                    }
                    is ResultData.Error -> {
                        stateCallback.onStateChanged(4)
                        requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler).visibility =
                            View.INVISIBLE
                        requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("")
                        when (it.exception) {
                            is GeozoneException -> {
                                val dialog = NotSupportedGeozoneDialog()
                                dialog.show(childFragmentManager, "NotSupportedGeozoneDialog")
                                requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("")
                            }
                            is NetworkException -> {
                                requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("Ошибка при загрузке адреса")
                                requireView().findViewById<LinearLayout>(R.id.llAppConnectionStatus)?.visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.tabExpress)?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        // This callback is not bound to a lifecycle; it is removed in onDestroyView. get()!! throws if the field holds null.
        loadingAddressCallback = object : Observable.OnPropertyChangedCallback() {
            // Loading an address in state 1 switches to state 3. When loading stops in state 3 and
            // the sheet is hidden, state 1 comes back. State 3 is left unchanged while the sheet
            // is visible.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.loadingAddressObservableField.get()!!) {
                    if (currentState == 1)
                        stateCallback.onStateChanged(3)
                } else {
                    if (currentState == 3) {
                        if (behavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
                            stateCallback.onStateChanged(1)
                        }
                    }
                }
            }
        }
        viewModel.getLoadingAddressObservableField().addOnPropertyChangedCallback(loadingAddressCallback!!)

        viewModel.getTariffs().removeObservers(this)
        // Reloads the tariff cards, passing the last selected tariff when there is one so that the
        // adapter can keep it.
        viewModel.getTariffs().observe(viewLifecycleOwner) {
            if (it is ResultData.Success) {
                if (adapterSelectedTariff.value != null)
                    tariffsAdapter?.updateTariffs(it.data, adapterSelectedTariff.value!!)
                else
                    tariffsAdapter?.updateTariffs(it.data, null)
            } else if (it is ResultData.Error) {
//                TODO: CHECK HANDLE TARIFFS ERROR
            }
        }
        // One-shot observer: triggers the debouncer on the first successful tariffs result, then detaches
        viewModel.getTariffs().observe(viewLifecycleOwner, object : Observer<ResultData<ArrayList<Tariff>>> {
            override fun onChanged(t: ResultData<ArrayList<Tariff>>?) {
                if (t is ResultData.Success) {
                    debouncer.call(0)
                    viewModel.getTariffs().removeObserver(this)
                } else if (t is ResultData.Error) {
                    //TODO: CHECK HANDLE TARIFFS ERROR
                }
            }
        })

        viewModel.getExpressImage().removeObservers(this)
        // Shows the express tab with the loaded image. A null image or an error hides it.
        viewModel.getExpressImage().observe(viewLifecycleOwner) {
            when (it) {
                is ResultData.Success -> {
                    if (it.data != null) {
                        val data = it.data
                        Picasso.get().load(data).into(requireView().findViewById<ImageView>(R.id.tabExpressImage))
                        requireView().findViewById<LinearLayout>(R.id.tabExpress).setVisibilityWithAlpha(true)
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.tabExpress).setVisibilityWithAlpha(false)
                    }
                }
                is ResultData.Error -> {
                    requireView().findViewById<LinearLayout>(R.id.tabExpress).setVisibilityWithAlpha(false)
                }
            }
        }

        orderSharedViewModel.selectedComment.removeObservers(this)
        orderSharedViewModel.selectedComment.observe(viewLifecycleOwner) {
            onCommentSelected(it)
        }

        orderSharedViewModel.isCashbackOn().removeObservers(this)
        // The cashback, promo and air-conditioner toggles each rebuild DynamicPrice and reprice
        // the stored predictions. No network call is made.
        orderSharedViewModel.isCashbackOn().observe(viewLifecycleOwner) {
            updateDynamicPrice()
            tariffsAdapter?.updateEstimatePrices(calculateEstimatePrice(dynamicPriceHolder, estimatePriceResult.value))
        }

        orderSharedViewModel.selectedPromoCode.removeObservers(this)
        orderSharedViewModel.selectedPromoCode.observe(viewLifecycleOwner) {
            updateDynamicPrice()
            tariffsAdapter?.updateEstimatePrices(calculateEstimatePrice(dynamicPriceHolder, estimatePriceResult.value))
        }

        orderSharedViewModel.isAirConditionerOn().removeObservers(this)
        orderSharedViewModel.isAirConditionerOn().observe(viewLifecycleOwner) {
            updateDynamicPrice()
            tariffsAdapter?.updateEstimatePrices(calculateEstimatePrice(dynamicPriceHolder, estimatePriceResult.value))
        }

        orderSharedViewModel.initPaymentRemainder.removeObservers(this)
        // Redraws the payment and options icons. For payment, cashback together with promo wins,
        // then either one alone, then the down warning when the title contains a digit, then the
        // default payment alias. For options, air conditioning with a comment gives options_2,
        // neither gives the default icon, and one of them gives options_1.
        orderSharedViewModel.initPaymentRemainder.observe(viewLifecycleOwner) {
            when {
                orderSharedViewModel.useCashBack.value == true && orderSharedViewModel.selectedPromoCode.value != null -> {
                    (requireView().findViewById<ImageView>(R.id.payment_type_icon))?.setImageResource(R.drawable.ic_cash_options_2)
                }
                (orderSharedViewModel.useCashBack.value == true) -> {
                    requireView().findViewById<ImageView>(R.id.payment_type_icon)?.setImageResource(R.drawable.ic_cash_options_1)
                }
                (orderSharedViewModel.selectedPromoCode.value != null) -> {
                    requireView().findViewById<ImageView>(R.id.payment_type_icon)?.setImageResource(R.drawable.ic_cash_options_1)
                }
                settings.paymeDown && stringContainsNumber(requireView().findViewById<TextView>(R.id.textViewPaymentTitle).text.toString()) -> {
                    requireView().findViewById<ImageView>(R.id.payment_type_icon)?.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_payment_warning))
                }
                else ->
                    when (paymentRepository.getDefaultPayment().alias) {
                        "cash" -> {
                            requireView().findViewById<ImageView>(R.id.payment_type_icon)?.setImageResource(R.drawable.ic_cash_order)
                        }
                        "corporate_account" -> {
                            requireView().findViewById<ImageView>(R.id.payment_type_icon)?.setImageResource(R.drawable.ic_payment_corp)
                        }
                        "payme" -> {
                            requireView().findViewById<ImageView>(R.id.payment_type_icon)?.setImageResource(R.drawable.ic_payment_card)
                        }
                        else -> {
                            requireView().findViewById<ImageView>(R.id.payment_type_icon)?.setImageResource(R.drawable.ic_cash_order)
                        }
                    }
            }

            when {
                orderSharedViewModel.isAirConditionerOn().value == true && isCommentSelected -> (requireView().findViewById<ImageView>(R.id.optionsIcon))?.setImageResource(R.drawable.ic_cash_options_2)
                orderSharedViewModel.isAirConditionerOn().value != true && !isCommentSelected -> (requireView().findViewById<ImageView>(R.id.optionsIcon))?.setImageResource(R.drawable.ic_ride_options)
                else -> (requireView().findViewById<ImageView>(R.id.optionsIcon))?.setImageResource(R.drawable.ic_cash_options_1)
            }

            updateDynamicPrice()
        }

        orderSharedViewModel.getSelectedPayment().removeObservers(this)
        // Shows the newly selected payment and re-applies the payment flags, loading the list
        // first when none is cached.
        orderSharedViewModel.getSelectedPayment().observe(viewLifecycleOwner) {
            if (it != null) {
                onPaymentSelected(it)
                if (currentPaymentTypes != null) {
                    currentPaymentTypes?.let { paymentTypes -> initPayments(paymentTypes) }
                } else {
                    initPaymentTypes()
                }
            }
        }

        orderSharedViewModel.pointFrom.removeObservers(this)
        // Pickup changes show the name, or "lat,lng" when there is none, then refresh the estimate
        // and the pins. A null pickup is ignored here.
        orderSharedViewModel.pointFrom.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.name != null) {
                    onSetA(it.name!!)
                } else {
                    onSetA(it.position.lat.toString() + "," + it.position.lng.toString())
                }
                updateEstimatedPrice()
                updatePins()
            }
        }

        orderSharedViewModel.pointTo.removeObservers(this)
        // A destination is also saved to settings as a PointB with its flag set to true. A null
        // destination puts the where_to text back, shows the inner smart-destination list and
        // hides the clear button.
        orderSharedViewModel.pointTo.observe(viewLifecycleOwner) {
            if (it != null) {
                isOrdering = true
                if (it.name != null) {
                    val name = it.name!!
                    onSetB(name)
                    val point =
                        PointB(it.name!!, it.position.lat.toFloat(), it.position.lng.toFloat(), true)
                    settings.savePointB(point)
                } else {
                    onSetB(it.position.lat.toString() + "," + it.position.lng.toString())
                    val point =
                        PointB(
                            it.position.lat.toString() + "," + it.position.lng.toString(),
                            it.position.lat.toFloat(),
                            it.position.lng.toFloat(),
                            true
                        )
                    settings.savePointB(point)
                }
                val pointb = requireView().findViewById<ImageView>(R.id.clearPointTo)
                pointb?.visibility = View.VISIBLE
                updateEstimatedPrice()
                updatePins()
                requireView().findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner)
                    .setVisibilityWithAlpha(false)
            } else {
                val pointb =
                    getString(R.string.where_to)
                onSetB(pointb)
                requireView().findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner)
                    .setVisibilityWithAlpha( true)
                requireView().findViewById<ImageView>(R.id.clearPointTo)?.visibility =
                    View.INVISIBLE
            }
        }

        viewModel.getRouteResultLiveData().removeObservers(this)
        viewModel.getRouteResultLiveData().observe(viewLifecycleOwner) {
            if (it is ResultData.Success) {
                val pointA = orderSharedViewModel.pointFrom.value
                val pointB = orderSharedViewModel.pointTo.value
                if (pointB != null && pointA != null) {
                    // Results for an earlier pickup and destination pair are dropped, so a slow
                    // response cannot draw the wrong route.
                    if (it.data.from == pointA.position && it.data.to == pointB.position) {
                        val points = it.data.points
                        routeDistance.postValue(it.data.data?.objectData?.distance)
                        // At least three points are needed. The old polyline is replaced, and the
                        // camera fits both route ends with 200 px padding.
                        if (points != null && points.size > 2) {
                            val polylineOptions = AbstractPolylineOptions()
                            var builder = LatLngBounds.Builder()
                            val pointBCoords = LatLng(pointA.position.lat, pointA.position.lng)
                            val pointBCoordsB = LatLng(pointB.position.lat, pointB.position.lng)
                            builder.include(pointBCoords)
                            builder.include(pointBCoordsB)
                            polylineOptions.addAll(points)
                            poliline?.remove()
                            poliline = abstractMap?.addPolyline(polylineOptions)
                            abstractMap?.moveCamera(pointBCoords, pointBCoordsB, 200, true, null)
                        }
                    }
                }
            }
        }

        viewModel.get_logout().removeObservers(this)
        // Any emitted value logs the user out: settings are cleaned up and the app is restarted.
        viewModel.get_logout().observe(viewLifecycleOwner) {
            Logout.cleanUp(settings)
            activity?.let { it1 -> Logout.restartApp(it1) }
        }

        viewModel.getSmartDestinations().removeObservers(this)
        // Both the outer and inner lists show the same data. An error hides any visible list and
        // empties both adapters.
        viewModel.getSmartDestinations().observe(viewLifecycleOwner) {
            if (it is ResultData.Success) {
                smartDestinationAdapter?.setList(it.data)
                smartDestinationAdapter?.notifyDataSetChanged()

                smartDestinationAdapterInner?.setList(it.data)
                smartDestinationAdapterInner?.notifyDataSetChanged()
            } else if (it is ResultData.Error) {
                if (requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler).visibility == View.VISIBLE)
                    requireView().findViewById<RecyclerView>(R.id.smartDestinationRecycler).setVisibilityWithAlphaInvisible(false)
                smartDestinationAdapter?.setList(null)
                smartDestinationAdapter?.notifyDataSetChanged()

                if (requireView().findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner).visibility == View.VISIBLE)
                    requireView().findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner).setVisibilityWithAlpha(false)
                smartDestinationAdapterInner?.setList(null)
                smartDestinationAdapterInner?.notifyDataSetChanged()
            }
        }


        viewModel.getSmartPoints().removeObservers(this)
        // Every result first removes all existing smart-point markers. New markers are added only
        // outside state 2, each starts unselected, and a marker is visible only when its type is
        // "visible".
        viewModel.getSmartPoints().observe(viewLifecycleOwner) {
            if (it is ResultData.Success) {

                smartPoints.values.forEach { marker ->
                    marker.remove()
                }
                smartPoints.clear()

                if (currentState != 2) {
                    it.data.data.smart_points?.forEach { point ->
                        point.isSelected = false
                        val options = AbstractMarkerOptions<SmartPoint>(point)
                        options.setIcon(R.drawable.ic_smart_points)
                        options.setAnchorX(0.5f)
                        options.setAnchorY(0.5f)
                        val nMarker = theMap.getMap()?.addMarker(options)
                        if (nMarker != null) {
                            smartPoints[point] = nMarker
                            nMarker.isVisible = point.type == "visible"
                        }
                    }
                }
            } else if (it is ResultData.Error) {

                smartPoints.values.forEach { marker ->
                    marker.remove()
                }
                smartPoints.clear()

            }
        }


        // The payment list is requested once the observers are in place.
        initPaymentTypes()
    }
    /**
     * Requests price estimates for the current route, but only when both points exist and the
     * tariff list has loaded. Category tariffs are flattened into their sub-tariffs, so a category
     * holding ids 3 and 4 plus a plain tariff 7 sends details for 3, 4 and 7, each with totalPrice
     * as minimal_price.
     */
    private fun updateEstimatedPrice() {
        val pointTo = orderSharedViewModel.pointTo.value as Point?
        val pointFrom = orderSharedViewModel.pointFrom.value as Point?

        if (pointTo == null || pointFrom == null) {
            // Without both points, the adapter shows no estimates.
            tariffsAdapter?.updateEstimatePrices(null)
            return
        }

        if (viewModel.tariffs.value is ResultData.Success) {
            val predictionResult = ArrayList<TariffDetail>()

            val data =
                (viewModel.tariffs.value as ResultData.Success<ArrayList<Tariff>>).data

            data.forEach { tariffResponseClass ->
                if (tariffResponseClass.category) {
                    tariffResponseClass.tariffs.forEach {
                        val tariffDetail =
                            TariffDetail().apply {
                                id = it.id
                                minimal_price = it.totalPrice
                            }

                        predictionResult.add(tariffDetail)
                    }
                } else {
                    val tariffDetail =
                        TariffDetail().apply {
                            id = tariffResponseClass.id!!
                            minimal_price = tariffResponseClass.totalPrice
                        }

                    predictionResult.add(tariffDetail)
                }
            }

            // On success, the raw predictions and the per-tariff holder are stored, the adjusted
            // prices are shown, and the request and response are passed to logManager. On an
            // unsuccessful response, only the error body is logged.
            orderManager.getNewEstimate(
                pointFrom.position.lat,
                pointFrom.position.lng,
                pointTo.position.lat,
                pointTo.position.lng,
                predictionResult,
                object : Callback<EstimatedPriceResponse> {
                    override fun onFailure(call: Call<EstimatedPriceResponse>, t: Throwable) {
                        tariffsAdapter?.updateEstimatePrices(
                            calculateEstimatePrice(dynamicPriceHolder, null)
                        )
                        tariffsAdapter?.updateEstimatePrices(null)
                    }

                    override fun onResponse(
                        call: Call<EstimatedPriceResponse>,
                        response: Response<EstimatedPriceResponse>
                    ) {
                        if (response.isSuccessful) {
                            val result = response.body()!!.data!!.prices

                            estimatePriceResult.postValue(result)

                            val estimatePrices = ArrayList<PredictionPriceHolder>()
                            result?.forEach {
                                estimatePrices.add(
                                    PredictionPriceHolder(
                                        it.tariffId,
                                        it.cost
                                    )
                                )
                            }
                            estimatePricesHolder.postValue(estimatePrices)
                            tariffsAdapter?.updateEstimatePrices(
                                calculateEstimatePrice(
                                    dynamicPriceHolder,
                                    response.body()!!.data!!.prices
                                )
                            )
                            logManager.processLogs(
                                response.raw().request().url().toString(),
                                response.code().toString(),
                                Gson().toJson(response.body()),
                                response.raw().request().body()
                            )
                        } else {
                            logManager.processLogs(
                                response.raw().request().url().toString(),
                                response.code().toString(),
                                Gson().toJson(Gson().toJson(response.errorBody()?.string())),
                                response.raw().request().body()
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Removes the route markers and the polyline from the map. The marker and polyline fields keep
     * their references.
     */
    private fun clearMapAssets() {
        fromMarker?.remove()
        toMarker?.remove()
        poliline?.remove()
    }

    /**
     * Handles deep links. An ACTION_VIEW uri carries start_/end_latitude/longitude query
     * parameters, and an "action_view" extra holds either one point or saddr and daddr. Users
     * without a token are sent to registration, but the link is still processed.
     */
    fun checkIntent(shareIntent: Intent) {
        if (shareIntent.action == Intent.ACTION_VIEW) {
            if (getSettings().userToken.isEmpty()) {
                val mainIntent = Intent(context, RegisterActivity::class.java)
                startActivity(mainIntent)
            }
            var startLatitude: Double? = null
            var startLongitude: Double? = null
            var endLatitude: Double? = null
            var endLongitude: Double? = null
            // Query text after "?" is split on "&" and "=":
            // "?start_latitude=1.5&start_longitude=2.5" sets the start to (1.5, 2.5). A pair
            // without "=" throws IndexOutOfBoundsException, and a value that is not a number
            // throws NumberFormatException.
            val mas = shareIntent.data.toString().substringAfter("?").split("&")
            for (i in mas) {
                val params = i.split("=")

                if (params[0] == "end_latitude") {
                    endLatitude = params[1].toDouble()
                }
                if (params[0] == "end_longitude") {
                    endLongitude = params[1].toDouble()
                }
                if (params[0] == "start_latitude") {
                    startLatitude = params[1].toDouble()
                }
                if (params[0] == "start_longitude") {
                    startLongitude = params[1].toDouble()
                }
            }

            if (startLatitude != null && startLongitude != null) {
                val position = AbstractPosition(checkNotNull(startLatitude), checkNotNull(startLongitude))

                // The camera keeps the map's current zoom. When no map exists, a
                // NullPointerException is thrown.
                val cameraPos = AbstractCameraPosition(position, getTheMap().map?.cameraPosition?.zoom ?: throw NullPointerException())

                getOrderSharedViewModel().pointFrom.postValue(
                    Point(position, "")
                )
                getTheMap().map?.moveCamera(cameraPos, true)

                viewModel.fetchTariffs(position)

                viewModel.getAddress(position, false)
                viewModel._addressResult.removeObservers(this@CreateOrder)
                viewModel._addressResult.observe(
                    viewLifecycleOwner,
                    object : Observer<ResultData<GetAddressResponse>> {
                        override fun onChanged(it: ResultData<GetAddressResponse>) {
                            if (it is ResultData.Success) {
                                val fromAddressData = it.data.data.values
                                val textViewPointA =
                                    requireView().findViewById<TextView>(R.id.textViewPointA)
                                textViewPointA.text = fromAddressData.formattedAddress
                            }
                        }
                    })
            }

            // The destination is published with an empty name. Its address is geocoded separately
            // and written only into textViewPointB.
            if (endLatitude != null && endLongitude != null) {
                val position = AbstractPosition(checkNotNull(endLatitude), checkNotNull(endLongitude))

                getOrderSharedViewModel().pointTo.postValue(
                    Point(position, "")
                )

                viewModel.getPointB(position)
                viewModel.addressResultB.observe(
                    viewLifecycleOwner,
                    object : Observer<ResultData<GetAddressResponse>> {
                        override fun onChanged(it: ResultData<GetAddressResponse>) {
                            if (it is ResultData.Success) {
                                logd("gets", "SundayDebug")
                                val toAddressData = it.data.data.values
                                val textViewPointB =
                                    requireView().findViewById<TextView>(R.id.textViewPointB)
                                textViewPointB.text = toAddressData.formattedAddress
                            }
                        }
                    })
            }
            stateCallback.onStateChanged(2)
        }
        // One parameter such as "q=1.5,2.5" opens a dialog. The pointA button geocodes that
        // coordinate as the pickup and also posts it as the destination, and the pointB button
        // uses the camera center as the pickup with the coordinate as the destination.
        val data: String? = shareIntent.extras?.getString("action_view")
        if (data != null) {
            val params = data.split("&")
            if (params.size == 1) {
                val pointA = params[0].split("=")[1].split(",")
                val pointALatitude = pointA[0].toDouble()
                val pointALongitude = pointA[1].toDouble()
                val view = LayoutInflater.from(activity).inflate(
                    R.layout.layout_set_points,
                    null
                )
                val builder = AlertDialog.Builder(activity)
                builder.setView(view)
                val dialog = builder.show()
                (view.findViewById(R.id.pointA) as LinearLayout).setOnClickListener {
                    // The one-shot observer detaches itself after the first success, and only then
                    // closes the dialog.
                    viewModel.getAddress(AbstractPosition(pointALatitude, pointALongitude), false)
                    viewModel._addressResult.removeObservers(this@CreateOrder)
                    viewModel._addressResult.observe(
                        viewLifecycleOwner,
                        object : Observer<ResultData<GetAddressResponse>> {
                            override fun onChanged(it: ResultData<GetAddressResponse>) {
                                if (it is ResultData.Success) {
                                    val addressString = it.data.data.values
                                    onSetA(addressString.formattedAddress)
                                    val streetName = addressString.formattedAddress
                                    orderSharedViewModel.pointFrom.postValue(
                                        Point(it.data.position, streetName ?: "")
                                    )
                                    orderSharedViewModel.pointTo.postValue(
                                        Point(
                                            AbstractPosition(
                                                pointALatitude,
                                                pointALongitude
                                            ), "$pointALatitude, $pointALongitude"
                                        )
                                    )
                                    stateCallback.onStateChanged(2)
                                    theMap.moveToCenter()
                                    gettingGPS()
                                    dialog.dismiss()
                                    viewModel._addressResult.removeObserver(this)
                                }
                            }
                        })
                }
                (view.findViewById(R.id.pointB) as LinearLayout).setOnClickListener {
                    handleOpenWithB(pointALatitude, pointALongitude)
                    dialog.dismiss()
                }
            } else {
                // Only the first two parameters are read: saddr and daddr
                val points = HashMap<String, String>()
                val firstPair = params[0].split("=")
                val secondPair = params[1].split("=")
                points[firstPair[0]] = firstPair[1]
                points[secondPair[0]] = secondPair[1]
                // "saddr=1.5,2.5&daddr=3.5,4.5" gives start (1.5, 2.5) and end (3.5, 4.5), each
                // labeled "lat, lng". When either key is missing, nothing is set.
                val startLatitude = points["saddr"]?.split(",")?.get(0)?.toDouble()
                val startLongitude = points["saddr"]?.split(",")?.get(1)?.toDouble()
                val endLatitude = points["daddr"]?.split(",")?.get(0)?.toDouble()
                val endLongitude = points["daddr"]?.split(",")?.get(1)?.toDouble()

                if (startLatitude != null && startLongitude != null && endLatitude != null && endLongitude != null) {
                    val position = AbstractPosition(checkNotNull(startLatitude), checkNotNull(startLongitude))
                    val positionTo = AbstractPosition(checkNotNull(endLatitude), checkNotNull(endLongitude))
                    val cameraPos = AbstractCameraPosition(position, getTheMap().map?.cameraPosition?.zoom ?: throw NullPointerException())
                    getOrderSharedViewModel().pointFrom.postValue(
                        Point(position, "$startLatitude, $startLongitude")
                    )
                    getOrderSharedViewModel().pointTo.postValue(
                        Point(positionTo, "$endLatitude, $endLongitude")
                    )
                    getTheMap().map?.moveCamera(cameraPos, true)

                    stateCallback.onStateChanged(2)
                }
            }
        }
    }

    /**
     * Geocodes the current camera center as the pickup and uses the given coordinates as the
     * destination, labeled "lat, lng". It then enters state 2 and centers the map.
     */
    private fun handleOpenWithB(
        pointALatitude: Double,
        pointALongitude: Double,
    ) {
        viewModel.getAddress(
            theMap.map?.cameraPosition?.position ?: throw NullPointerException(),
            false
        )

            .observe(viewLifecycleOwner, object : Observer<ResultData<GetAddressResponse>> {
                override fun onChanged(it: ResultData<GetAddressResponse>) {
                    viewModel._addressResult.removeObservers(this@CreateOrder)
                    if (it is ResultData.Success) {
                        val fromAddressData = it.data.data.values
                        onSetA(fromAddressData.formattedAddress)
                        val streetName = fromAddressData.formattedAddress
                        orderSharedViewModel.pointFrom.postValue(
                            Point(it.data.position, streetName)
                        )
                        orderSharedViewModel.pointTo.postValue(
                            Point(
                                AbstractPosition(
                                    pointALatitude,
                                    pointALongitude
                                ), "$pointALatitude, $pointALongitude"
                            )
                        )
                        stateCallback.onStateChanged(2)
                        theMap.moveToCenter()
                    }
                }
            })
    }

    /**
     * The map work runs inside SetupMap1 once the map reports it is ready.
     */
    private fun setupMap() {
        getTheMap().getOnReady(SetupMap1(this))
    }

    /**
     * Maps the display density to a resource bucket name, for example 2.75 to "xhdpi" and 3.0 to
     * "xxhdpi". Anything under 1.0 gives "ldpi".
     */
    private fun getDensityName(context: Context): String {
        val density = context.resources.displayMetrics.density

        return when {
            density >= 4.0 -> "xxxhdpi"

            density >= 3.0 -> "xxhdpi"

            density >= 2.0 -> "xhdpi"

            density >= 1.5 -> "hdpi"

            density >= 1.0 -> "mdpi"

            else -> "ldpi"
        }
    }
    /**
     * Zoom is always tracked. The pickup center and cameraPosition only follow the camera outside
     * state 2 with no destination, so panning over a route does not move the pickup.
     * lastLoadedPoint is dropped because the address under the pin is now stale.
     */
    internal fun onCameraMove(cameraPosition: AbstractCameraPosition) {
        currentZoom = cameraPosition.zoom
        if (currentState != 2 && orderSharedViewModel.pointTo.value == null) {
            theMap.rememberCenter()
            this.cameraPosition = cameraPosition
        }
        debouncer.call(0)
        debouncer2.call(0)
        lastLoadedPoint = null
    }

    /**
     * Reloads data for the camera center. The address is fetched only while the pickup is not
     * fixed by a route. Near drivers are filtered by tariff id only when order creation is active,
     * and smart destinations always reload.
     */
    private fun updateInfo() {
        if (orderSharedViewModel.pointTo.value == null || currentState != 2) {
            viewModel.getAddress(cameraPosition.position, false)

        }

        tariffPosition?.let { statePosition ->
            if (isOrderCreatingActive) {
                viewModel.loadNearDrivers(false, cameraPosition.position, statePosition)
            } else viewModel.loadNearDrivers(false, cameraPosition.position, 0)
        } ?: viewModel.loadNearDrivers(false, cameraPosition.position, 0)

        viewModel.loadSmartDestinations(cameraPosition.position)

        // Smart points are only shown when the map is zoomed in far enough
        if (currentZoom > 14.753698 && currentState != 2) {
            // New smart points are not requested while a smart point is selected, so the selection
            // is not replaced. runOnUiThread below makes the marker removal run on the main
            // thread.
            if (lastSelectedPoint == null) {
                viewModel.updateSmartPoints(cameraPosition.position)
            }
        } else {
            activity?.runOnUiThread {
                clearSmartPoints()
            }
        }
    }

    // Marks every point whose radius contains the position as selected and returns the nearest of them
    internal fun findSelectedSmartPoint(
        position: AbstractPosition,
        points: HashMap<SmartPoint, AbstractMarker>?
    ): AbstractMarker? {
        // A marker is flagged only if it is inside its radius and closer than every earlier match
        // in HashMap iteration order. Which markers stay flagged therefore depends on that order,
        // while the returned marker is the nearest one inside its radius. Deltas 0.3 (radius 0.5)
        // then 0.2 (radius 0.25) flag both and return the second.
        var minimalDelta = Float.MAX_VALUE
        var closestPoint: AbstractMarker? = null
        points?.forEach { (point, marker) ->
            val delta = position.deltaLatLng(marker.position)
            if (delta < point.radius && delta < minimalDelta) {
                minimalDelta = delta
                marker.isSelected = true
                closestPoint = marker
            }
        }
        return closestPoint
    }

    /**
     * Watches the sheet slide. Going under 0.1 of the slide range collapses the sheet and restores
     * the layout that expandTariff changed.
     */
    private fun initBehavior() {
        behavior = BottomSheetBehavior.from(requireView().findViewById(R.id.bottom_sheet))
        behavior?.apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {

                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    if (slideOffset < 0.1) {
                        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        abstractMap?.setScrollGesturesEnabled(true)
                        view?.findViewById<ImageView>(R.id.fabMyLocation)?.setVisibilityWithAlphaInvisible(
                            true
                        )
                        view?.findViewById<RecyclerView>(R.id.rvCategoryTariffs)?.visibility =
                            View.GONE
                        view?.findViewById<RelativeLayout>(R.id.bottomRootView)?.visibility =
                            View.GONE
                        behavior?.isDraggable = false
                        behavior?.isHideable = false
                        view?.findViewById<Button>(R.id.buttonCreateOrder)?.isEnabled = true
                        // The sub-tariff holder comes back only when the adapter reports the
                        // selected sub-tariff as part of a category.
                        if (tariffsAdapter?.determineCategory(selectedSubTariff.value) == true)
                            view?.findViewById<LinearLayout>(R.id.selectedTariffHolder)?.visibility =
                                View.VISIBLE
                        else
                            view?.findViewById<LinearLayout>(R.id.selectedTariffHolder)?.visibility =
                                View.GONE
                        view?.findViewById<FrameLayout>(R.id.pinHolder)?.visibility =
                            View.VISIBLE
                        view?.findViewById<LinearLayout>(R.id.firstBottomSheetPart)?.visibility =
                            View.VISIBLE
                        view?.findViewById<LinearLayout>(R.id.expressHolder)?.visibility =
                            View.VISIBLE
                    }
                }
            })
        }
    }
    /**
     * Wires clicks, tariff cards, both smart-destination lists and the address switcher. The views
     * are read with view!!, so this must run after onCreateView has returned a view.
     */
    private fun initUi() {
        view!!.findViewById<Button>(R.id.buttonCreateOrder).setOnClickListener(this)
        view!!.findViewById<AppCompatButton>(R.id.buttonSetPickup).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.commentsContainer).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.paymentTypeContainer).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.linearLayoutB).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.linearLayoutA).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.tabExpress).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.textViewPointA).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.textViewPointB).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.fabBack).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.fabMenu).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.fabMyLocation).setOnClickListener(this)
        view!!.findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.clearPointTo).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.removeSubTariff).setOnClickListener(this)

        thisFragment = this

        var selectedTariff: Tariff? = null

        // Picking a tariff card shows its translated name and loads tariff info for the loaded
        // address, or for the camera center under pointAName when the address is not loaded yet.
        // It also shows the remove button for sub-tariffs and logs the choice.
        tariffsAdapter = TariffAdapter(settings, requireContext(), TariffAdapter.TariffAdapterActionListener {
            tariffsAdapter?.selectedTariffGlobal = it.alias
            requireActivity().findViewById<TextView>(R.id.textViewOrderTariff)?.text =
                Tariff.translateName(it.tariffName, requireContext())
            selectedTariff = it

            lastLoadedPoint?.let { point ->
                loadTariffPointInfo(it.id, point)
            } ?: run {
                loadTariffPointInfo(
                    it.id,
                    Point(cameraPosition.position, pointAName)
                )
            }

            view!!.findViewById<ImageView>(R.id.removeSubTariff).isVisible = it.isSubTariff

            val bundle = Bundle().apply {
                putString("tariff_name", it.tariffName)
                putDouble("lat", cameraPosition.position.lat)
                putDouble("lon", cameraPosition.position.lng)
            }
            AnalyticsHelper.trackEvent("selected_tariff_create_order", bundle)
        })

        // Tariff cards scroll horizontally, with TariffItemDecorator and
        // HeaderFooterDecoration(80, 80) offsets.
        view!!.findViewById<RecyclerView>(R.id.recyclerViewTariffs).apply {
            setHasFixedSize(true)
            addItemDecoration(TariffItemDecorator())
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = tariffsAdapter
        }

        view!!.findViewById<RecyclerView>(R.id.recyclerViewTariffs)
            .addItemDecoration(HeaderFooterDecoration(80, 80))

        smartDestinationAdapter = SmartDestinationAdapter()
        view!!.findViewById<RecyclerView>(R.id.smartDestinationRecycler).adapter = smartDestinationAdapter
        view!!.findViewById<RecyclerView>(R.id.smartDestinationRecycler).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        // A regular destination card becomes the destination. The pickup is the loaded address, or
        // the camera center under pointAName. The "where to" card opens the map picker with
        // request 1014, which onActivityResult handles.
        smartDestinationAdapter?.setListener(object : OnSmartDestinationClick {
            override fun onClick(item: SmartDestination) {

                if (!item.isWhereTo) {
                    if (lastLoadedPoint == null) {
                        orderSharedViewModel.selectPointFrom(Point(cameraPosition.position, pointAName))
                        orderSharedViewModel.pointTo.postValue(
                            Point(
                                AbstractPosition(
                                    item.lat,
                                    item.lon
                                ), item.title
                            )
                        )
                        stateCallback.onStateChanged(2)
                    } else {
                        lastLoadedPoint?.let {
                            orderSharedViewModel.selectPointFrom(it)
                            orderSharedViewModel.pointTo.postValue(
                                Point(
                                    AbstractPosition(
                                        item.lat,
                                        item.lon
                                    ), item.title
                                )
                            )
                            stateCallback.onStateChanged(2)
                        }
                    }
                } else {
                    val intent = Intent(activity, MapPickerActivityNew::class.java)
                    intent.putExtra("TITLE", getString(R.string.where_to))
                    startActivityForResult(intent, 1014)
                }

                val bundle = Bundle().apply {
                    putString(
                        "time",
                        Utils.roundDecimal((System.currentTimeMillis() - timeStamp) / 1000.0)
                    )
                    putDouble("lat", cameraPosition.position.lat)
                    putDouble("lon", cameraPosition.position.lng)
                }
                AnalyticsHelper.trackEvent("click_top_destination_home_page", bundle)

                val bundle2 = Bundle().apply {
                    putDouble("lat", cameraPosition.position.lat)
                    putDouble("lon", cameraPosition.position.lng)
                    putInt("surge_price", surgePrice)
                }
                AnalyticsHelper.trackEvent(
                    "click_top_destination_set_pickup_view",
                    bundle2
                )
            }
        })

        // Inner list inside the sheet. It behaves like the outer list, but sends no analytics.
        smartDestinationAdapterInner = SmartDestinationAdapter()
        smartDestinationAdapterInner?.setInner(true)
        view!!.findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner).adapter =
            smartDestinationAdapterInner
        view!!.findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        smartDestinationAdapterInner?.setListener(object : OnSmartDestinationClick {
            override fun onClick(item: SmartDestination) {
                if (!item.isWhereTo) {
                    if (lastLoadedPoint == null) {
                        orderSharedViewModel.selectPointFrom(Point(cameraPosition.position, pointAName))
                        orderSharedViewModel.pointTo.postValue(
                            Point(
                                AbstractPosition(
                                    item.lat,
                                    item.lon
                                ),
                                item.title
                            )
                        )
                        stateCallback.onStateChanged(2)
                    } else {
                        lastLoadedPoint?.let {
                            orderSharedViewModel.selectPointFrom(it)
                            orderSharedViewModel.pointTo.postValue(
                                Point(
                                    AbstractPosition(
                                        item.lat,
                                        item.lon
                                    ),
                                    item.title
                                )
                            )

                            stateCallback.onStateChanged(2)
                        }
                    }
                } else {
                    val intent = Intent(activity, MapPickerActivityNew::class.java)
                    intent.putExtra("TITLE", getString(R.string.where_to))
                    startActivityForResult(intent, 1014)
                }
            }
        })

        // card width, spacing and inner offset converted from dp to px
        val widthCardView =
            130 * Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
        val widthSpaceBetween =
            9 * Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
        val spaceInner =
            14 * Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
        // On a 480 dpi screen (3 times the default 160), the card is 390 px, the spacing 27 px and
        // the inner offset 42 px. With a width of 1080 px, the first offset (1080 - 390) / 2 = 345
        // centers the first card.
        val widthDisplay = Resources.getSystem().displayMetrics.widthPixels
        view!!.findViewById<RecyclerView>(R.id.smartDestinationRecycler).addItemDecoration(
            ItemDecoration(
                (widthDisplay - widthCardView) / 2,
                0,
                widthDisplay,
                widthSpaceBetween
            )
        )
        // The inner list is given a negative spacing of -spaceInner.
        view!!.findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner).addItemDecoration(
            ItemDecoration(
                0,
                0,
                0,
                -spaceInner
            )
        )

        val `in` = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in)
        view!!.findViewById<TextSwitcher>(R.id.textSwitcher).inAnimation = `in`

        val out = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out)
        view!!.findViewById<TextSwitcher>(R.id.textSwitcher).outAnimation = out

        val inflater = LayoutInflater.from(activity)
        // Each text view the switcher creates is inflated from its own layout and sends its clicks
        // to onClick.
        view!!.findViewById<TextSwitcher>(R.id.textSwitcher).setFactory(object : ViewSwitcher.ViewFactory {
            override fun makeView(): View {
                val textView: TextView =
                    inflater.inflate(R.layout.fragment_create_order_address_text, null) as TextView
                textView.setOnClickListener(this@CreateOrder)
                return textView
            }
        })
    }

    /**
     * Request 1014 is the map picker. Its Place becomes the destination, and the loaded address,
     * when present, becomes the pickup.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1014 && resultCode == Activity.RESULT_OK) {
            val place = Place(data?.extras)
            orderSharedViewModel.pointTo.postValue(place.toPoint())
            lastLoadedPoint?.let {
                orderSharedViewModel.selectPointFrom(it)
            }
        }
    }

    /**
     * Called by the activity. In states 2 to 4, it leaves order creation, resets the camera to the
     * pickup and applies state 1 after 600 ms. In any other state, it clears the saved destination
     * and finishes the activity.
     */
    fun onBackPressed() {
        when (currentState) {
            2, 3, 4 -> {
                isOrdering = false
                isOrderCreatingActive = false
                view!!.findViewById<LinearLayout>(R.id.tabExpress).setVisibilityWithAlpha(true)

                if (orderSharedViewModel.pointTo.value != null) {
                    clearMapAssets()
                    orderSharedViewModel.pointFrom.value?.let {
                        theMap.getMap()?.moveCamera(it.position, 14f, false)
                        theMap.getMap()?.moveCamera(it.position, 17.25f, true)
                    }
                }

                handler.postDelayed({
                    stateCallback.onStateChanged(1)
                    setOrderCreatingState(false)
                }, 600)
            }

            else -> {
                val pointB = PointB("", 0.9f, 0.9f, false)
                settings.savePointB(pointB)
                activity?.finish()
            }
        }
    }

    /**
     * Keeps the host as the interaction listener and as a TestActivity when it is one. The state
     * callback uses mainActivity to toggle the drawer.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        }

        if (activity is TestActivity) {
            mainActivity = (activity as TestActivity)
        }
    }

    /**
     * Map markers and smart points are removed when the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
        clearMapAssets()
        clearSmartPoints()
    }

    /**
     * Removes each smart-point marker from the map. Clearing the values view also empties
     * smartPoints itself.
     */
    internal fun clearSmartPoints() {
        smartPoints.values.forEach {
            it.remove()
        }
        smartPoints.values.clear()
    }
    /*
    * Shows the arriving time on the center pin, or hides the eta layout
    * and resets the pin when there is no arriving time
    * */

    override fun setArrivingTime(eta: Int?) {
        // ETA updates are ignored while the pin is being dragged, and while isOrdering is true the
        // pin falls back to the no-ETA frame. All earlier listeners are removed before
        // centerPinAfterAnimationShowEta is added, so drag and loop listeners cannot fire
        // afterwards. Without an ETA, the pin holds frame 145 (PIN_WITH_ETA).
        if (!isDragging) {
            if (eta != null && !isOrdering) {
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.cancelAnimation()
                view!!.findViewById<TextView>(R.id.etaTextView).text = eta.toString()
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.setMinFrame(0)
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.setMaxFrame(0)
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.repeatCount = 0
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.playAnimation()
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.removeAllAnimatorListeners()
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.addAnimatorListener(centerPinAfterAnimationShowEta)

                hasEta = true
            } else {
                view!!.findViewById<LinearLayout>(R.id.etaLayout).setVisibilityWithAlpha(false)
                hasEta = false
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.setMinFrame(145)
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.setMaxFrame(145)
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.repeatCount = 0
                view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.playAnimation()
            }
        }
    }

    /**
     * Gives the near-taxi interactor this fragment's map. The result is null until the map is
     * ready.
     */
    override fun getMap(): AbstractMap? {
        return theMap.map
    }

    /**
     * Stops near-taxi polling and observers and stores the camera center as floats in settings. It
     * also sets isLocationUpdating so that onResume re-centers on the user.
     */
    override fun onPause() {
        super.onPause()
        isNearTaxilaunched = false
        isFirstLaunch = true
        isOrdering = false
        isLocationUpdating = true
        view!!.findViewById<LottieAnimationView>(R.id.center_pin)?.removeAllAnimatorListeners()
        if (::cameraPosition.isInitialized) {
            settings.saveLatestLatLng(
                LastLocation(
                    cameraPosition.position.lat.toFloat(),
                    cameraPosition.position.lng.toFloat()
                )
            )
        }
        nearTaxiInteractor.setView(null)

        handler.removeCallbacks(runnable)

        viewModel.nearTaxisResult.removeObservers(this)
    }

    /**
     * Applies a tariff choice. Unless the rider has set the air conditioner, the tariff's
     * conditioner flag decides settings.isAirConditionerOn. In state 2, a tariff popup is shown
     * once, marked on the tariff object. The tariff and predicted price are then published, and
     * near drivers are reloaded for this tariff id.
     */
    fun selectTariff(tariff: Tariff, isInnerTariff: Boolean, position: Int, predictedPrice: Int?) {

        //Start of CONDITIONER FLOW
        if (!settings.conditionerEnabledByUser) {
            // if new ac not set by user yet...
            if (tariff.isConditionerEnabled!!) {
                settings.isAirConditionerOn = true
                orderSharedViewModel.initPaymentRemainder.postValue(true)

            } else {
                settings.isAirConditionerOn = false
                orderSharedViewModel.initPaymentRemainder.postValue(true)
            }
        }

        //END of CONDITIONER FLOW
        //Start of popup flow
        if (tariff.popup != null && currentState == 2) {
            // popupShown is set on this tariff object, so a tariff object that is reloaded can
            // show its popup again.
            if (tariff.popup!!.popupShown == false) {
                val popUpTitle = tariff.popup!!.title
                val popUpDesc = tariff.popup!!.description
                val popUpTariffId = tariff.id ?: 0L
                val popUpTariffEta = tariff.eta ?: 0
                var tariffSpo = 0
                if (tariff.surgePrice != null) {
                    tariffSpo = tariff.surgePrice!!
                }
                TariffDetailBottomFragment.newInstance(
                    popUpTitle,
                    popUpDesc,
                    position,
                    popUpTariffId,
                    popUpTariffEta,
                    tariffSpo
                ).show(childFragmentManager, "TariffDetailBottomFragment")
                tariff.popup!!.popupShown = true
            }
        }


        //END of popup flow
        orderSharedViewModel.selectTariff(tariff)
        // predictedPrice is passed on as given and may be null.
        orderSharedViewModel.predictedPrice.postValue(predictedPrice)
        viewModel.loadNearDrivers(true, cameraPosition.position, tariff.id!!.toInt())
        tariffPosition = tariff.id!!.toInt()
        AnalyticsHelper.trackEvent(
            "event_tariff_selected",
            Bundle().apply {
                putLong("tariff_id", tariff.id!!)
            })

        predictedPrice?.let {
            AnalyticsHelper.trackEvent("event_prediction_cost_did_show", Bundle().apply {
                putInt("predicted_price", it)
            })
        }
    }

    fun resumeActiveOrder() {
        orderManager.getActiveOrders(ResumeActiveOrder(this))
    }
    /**
     * Builds an OrderInfo from the shared view model and opens OrderCheckActivity with a
     * shared-element transition, then logs analytics and saves the comment. The pickup name must
     * be non-null, and so must the destination name when a destination exists.
     */
    fun createOrder() {
        // Re-enable the order button shortly after the tap
        handler.postDelayed({
            view!!.findViewById<Button>(R.id.buttonCreateOrder)?.isEnabled = true
        }, 600)
        val intent = Intent(context, OrderCheckActivity::class.java)
        val orderInfo = OrderInfo()
        orderInfo.a = orderSharedViewModel.pointFrom.value
        orderInfo.b = orderSharedViewModel.pointTo.value
        orderInfo.comment = orderSharedViewModel.selectedComment.value
        orderInfo.payment = orderSharedViewModel.selectedPayment.value
        val candidatesItems = CandidatesItem(
            orderSharedViewModel.pointFrom.value?.name!!,
            orderSharedViewModel.pointFrom.value?.name!!,
            null, null, null,
            Location(orderSharedViewModel.pointFrom.value?.position?.lng, orderSharedViewModel.pointFrom.value?.position?.lat),
            "", 0, false, null, null
        )
        val routePoints = ArrayList<CandidatesItem>()
        routePoints.add(candidatesItems)
        // Route price data is attached only when there is a destination. Calculated estimates
        // override predictedPrice: for selected tariff 7, an entry with cost 15000 and isFixed
        // false sets predictedPrice to 15000, while isFixed true sets fixedClientCost instead.
        if (orderSharedViewModel.pointTo.value != null) {
            routePoints.add(
                CandidatesItem(
                    orderSharedViewModel.pointTo.value?.name!!,
                    orderSharedViewModel.pointTo.value?.name!!,
                    null, null, null,
                    Location(orderSharedViewModel.pointTo.value?.position?.lng, orderSharedViewModel.pointTo.value?.position?.lat),
                    "", 0, false, null, null
                )
            )
            orderInfo.routePoint = orderManager.getRoutePoints(routePoints, true)
            orderInfo.predictedPrice = orderSharedViewModel.predictedPrice.value
            routeDistance.value?.let { orderInfo.predictedDistance = it.toInt() }
            if (orderSharedViewModel.calculatedEstimatePricesHolder.value != null) {
                for (predictionTariffs in orderSharedViewModel.calculatedEstimatePricesHolder.value!!) {
                    if (predictionTariffs.tariffId == orderSharedViewModel.selectedTariff.value!!.id) {
                        if (predictionTariffs.isFixed) {
                            orderInfo.fixedClientCost = predictionTariffs.cost
                        } else {
                            orderInfo.predictedPrice = predictionTariffs.cost
                        }
                    }
                }
            }
            if (estimatePricesHolder.value != null) {
                for (tariff in estimatePricesHolder.value!!) {
                    if (tariff.tariffId == orderSharedViewModel.selectedTariff.value!!.id) {
                        orderInfo.priceServiceCost = tariff.narx
                    }
                }
            }
        }
        // For the "payme" alias, the selected payment's card number is stored in settings.
        if (orderSharedViewModel.selectedPayment.value?.alias == "payme") {
            orderSharedViewModel.selectedPayment.value?.let { settings.saveUserCardNumber(it.cardNumber) }
        }
        orderInfo.useBonus = orderSharedViewModel.useCashBack.value == true
        orderInfo.tariff = orderSharedViewModel.selectedTariff.value
        if (orderSharedViewModel.selectedPromoCode.value != null)
            orderInfo.promocode = orderSharedViewModel.selectedPromoCode.value?.name
        intent.putExtra("main_data", Parcels.wrap(orderInfo))
        intent.putExtra("TYPE", 1103)
        val transition1 =
            Pair.create<View, String>(view!!.findViewById<LottieAnimationView>(R.id.center_pin), "center_pin")
        val transition2 =
            Pair.create<View, String>(view!!.findViewById<FrameLayout>(R.id.bottom_sheet), "bottom_sheet")
        val pairList = ArrayList<Pair<View, String>>()
        pairList.add(transition2)
        // The bottom sheet always moves across to the next screen. The pin moves with it only when
        // there is no destination.
        if (orderSharedViewModel.pointTo.value == null)
            pairList.add(transition1)
        val pairs =
            pairList.toTypedArray()
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), *pairs)

        startActivity(intent, options.toBundle())
        // Analytics only. A promo code is reported only when settings.promoCode is on.
        val order_created = Bundle()
        orderInfo.tariffId?.let { order_created.putLong("tariff_id", it) }
        order_created.putString("payment_alias", orderInfo.payment?.alias)
        if (settings.promoCode)
            order_created.putString("promocode", orderInfo.promocode)
        orderInfo.predictedPrice?.let { order_created.putInt("predicted_price", it) }
        order_created.putBoolean("use_bonus", orderInfo.useBonus)
        order_created.putBoolean("use_air_conditioner", orderInfo.airConditionerOn)
        order_created.putString("comment", orderInfo.comment)
        order_created.putString("from_address", orderInfo.a?.name)
        if (orderInfo.b?.position != null)
            orderInfo.b?.position?.lat?.let { order_created.putDouble("to_latitude", it) }
        if (orderInfo.b?.position != null)
            orderInfo.b?.position?.lng?.let { order_created.putDouble("to_longitude", it) }
        if (orderInfo.a?.position != null)
            orderInfo.a?.position?.lat?.let { order_created.putDouble("from_latitude", it) }
        if (orderInfo.a?.position != null)
            orderInfo.a?.position?.lng?.let { order_created.putDouble("from_longitude", it) }
        AnalyticsHelper.trackEvent("event_order_created", order_created)

        val clickOrderNowButton = Bundle()
        if (orderInfo.a?.position != null)
            orderInfo.a?.position?.lat?.let { clickOrderNowButton.putDouble("lat", it) }
        if (orderInfo.a?.position != null)
            orderInfo.a?.position?.lng?.let { clickOrderNowButton.putDouble("lon", it) }
        orderInfo.tariffId?.let { clickOrderNowButton.putLong("tariff_id", it) }
        orderInfo.predictedPrice?.let { clickOrderNowButton.putInt("predicted_cost", it) }
        orderInfo.tariff?.baseFare?.let { clickOrderNowButton.putFloat("minimum_cost", it) }
        orderInfo.tariff?.surgePrice?.let { clickOrderNowButton.putInt("surge_price", it) }
        AnalyticsHelper.trackEvent("click_order_now_button", clickOrderNowButton)
        saveComment(orderInfo.comment)
    }

    /**
     * Creates the comment, or counts one more use of an existing one, and stamps the current time.
     * Null or empty text is skipped.
     */
    fun saveComment(commentStr: String?) {
        if (commentStr != null && "" != commentStr) {
            var comment = commentManager.getCommentId(commentStr)

            if (comment == null) {
                comment = Comment()
            }
            comment.usedCount++
            comment.value = commentStr
            comment.lastUsed = System.currentTimeMillis()
            comment.setCreatedByUser(java.lang.Boolean.TRUE)
            commentManager.save(comment)
        }
    }

    /**
     * A forced update gives a dialog that cannot be cancelled.
     */
    fun showUpdateDialog(info: UpdateInfo) {
        val isForceUpdate = info.isForceUpdate
        val bundle = Bundle()
        bundle.putString("URL", info.url)
        bundle.putBoolean("isForceUpdate", isForceUpdate)
        val modal = UpdateDialog()
        modal.arguments = bundle
        modal.isCancelable = !isForceUpdate
        modal.show(childFragmentManager, "UpdateDialog")
    }

    /**
     * The positive button places the order. The negative button does nothing, and the order button
     * stays enabled because it was never disabled on this path.
     */
    private fun showTariffPriceSurged(surgedPrice: Int) {
        TariffPriceSurgedDialog.getInstance(
            surgedPrice,
            object : TariffPriceSurgedDialog.DialogOnClick {
                override fun onPositiveClick() {
                    createOrder()
                }

                override fun onNegativeClick() {
                }
            }).show(childFragmentManager, "surgeDialog")
    }


    /**
     * The update dialog is shown only when the response carries a url. Network failures are
     * ignored.
     */
    fun getUpdateInfo() {
        statisticsManager.loadUpdateInfo(object : Callback<UpdateInfo> {
            override fun onResponse(call: Call<UpdateInfo>, response: Response<UpdateInfo>) {
                if (response.isSuccessful) {
                    logManager.processLogs(response.raw().request().url().toString(), response.code().toString(), Gson().toJson(response.body()), response.raw().request().body())
                    val updateInfo = response.body()
                    if (updateInfo?.url != null) {
                        showUpdateDialog(updateInfo)
                    }
                } else {
                    logManager.processLogs(
                        response.raw().request().url().toString(),
                        response.code().toString(),
                        Gson().toJson(Gson().toJson(response.errorBody()?.string())),
                        response.raw().request().body()
                    )
                }
            }

            override fun onFailure(call: Call<UpdateInfo>, t: Throwable) {
            }
        })
    }

    /**
     * Tells the rider about the unavailable payment. Its button opens the payment chooser with
     * orderClicked set.
     */
    fun displayPayMeWarningDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val dialogView: View = requireActivity().findViewById(android.R.id.content)
        val viewGroup: ViewGroup = dialogView as ViewGroup
        val dialogContentView: View =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.payme_warning_dialog, viewGroup, false)
        dialogBuilder.setView(dialogContentView)
        val alertDialog = dialogBuilder.create()
        val window = alertDialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogContentView.findViewById<TextView>(R.id.errorMessage)?.text =
            getString(R.string.payme_warning)
        dialogContentView.findViewById<TextView>(R.id.btnPayMeWarningOk)?.setOnClickListener {
            alertDialog.dismiss()
            val paymentTypeBottomDialog = PaymentTypeBottomDialog()
            paymentTypeBottomDialog.orderClicked = true
            paymentTypeBottomDialog.show(childFragmentManager, "paymentTypeDialog")
        }
        alertDialog.show()
    }
    /**
     * Reprices each prediction for the toggles that are on, using
     * Utils.calculateTotalSumWithAirConditioner with arguments (cost, AC percent, cashback,
     * promo). Any off toggle passes 0, so AC with cashback gives (cost, airConPercent,
     * cashBackValue, 0). A promo code counts only when it is active and of type
     * "discount_on_amount".
     */
    fun calculateEstimatePrice(dynamicPrice: DynamicPrice?, predictionResult: List<PredictionTariffsResult>?): List<PredictionTariffsResult> {
        val calculatedEstimatePrices = mutableListOf<PredictionTariffsResult>()
        val estimatePrices = predictionResult

        estimatePrices?.also {
            // The result is empty when there are no predictions, no DynamicPrice or no
            // destination. It is published to calculatedEstimatePricesHolder only when a
            // destination exists.
            if (orderSharedViewModel.getPointTo().value != null) {
                it.forEach { prediction ->
                    dynamicPrice?.also {
                        var totalPrice: Int? = null

                        // When a promo is selected but promoCodeInfo is null, totalPrice stays
                        // null and the raw cost is kept. Without any toggle, the raw cost is used
                        // as well.
                        if (it.isPromoCodeSelected && it.isCashBackSelected && it.isAirConSelected) {
                            if (it.promoCodeInfo != null) {
                                when {
                                    it.promoCodeInfo.isActive && it.promoCodeInfo.type == "discount_on_amount" -> {
                                        totalPrice = Utils.calculateTotalSumWithAirConditioner(
                                            prediction.cost ?: 0,
                                            it.airConPercent,
                                            it.cashBackValue,
                                            it.promoCodeValue
                                        )
                                    }
                                    else -> {
                                        totalPrice = Utils.calculateTotalSumWithAirConditioner(
                                            prediction.cost ?: 0,
                                            it.airConPercent,
                                            it.cashBackValue,
                                            0
                                        )
                                    }
                                }
                            }
                        } else if (it.isAirConSelected && it.isPromoCodeSelected) {
                            if (it.promoCodeInfo != null) {
                                when {
                                    it.promoCodeInfo.isActive && it.promoCodeInfo.type == "discount_on_amount" -> {
                                        totalPrice = Utils.calculateTotalSumWithAirConditioner(
                                            prediction.cost ?: 0,
                                            it.airConPercent,
                                            0,
                                            it.promoCodeValue
                                        )
                                    }
                                    else -> {
                                        totalPrice = Utils.calculateTotalSumWithAirConditioner(
                                            prediction.cost ?: 0,
                                            it.airConPercent,
                                            0,
                                            0
                                        )
                                    }
                                }
                            }
                        } else if (it.isAirConSelected && it.isCashBackSelected) {
                            totalPrice = Utils.calculateTotalSumWithAirConditioner(
                                prediction.cost ?: 0,
                                it.airConPercent,
                                it.cashBackValue,
                                0
                            )
                        } else if (it.isPromoCodeSelected && it.isCashBackSelected) {
                            if (it.promoCodeInfo != null) {
                                when {
                                    it.promoCodeInfo.isActive && it.promoCodeInfo.type == "discount_on_amount" -> {
                                        totalPrice = Utils.calculateTotalSumWithAirConditioner(
                                            prediction.cost ?: 0,
                                            0,
                                            it.cashBackValue,
                                            it.promoCodeValue
                                        )
                                    }
                                    else -> {
                                        totalPrice = Utils.calculateTotalSumWithAirConditioner(
                                            prediction.cost ?: 0,
                                            0,
                                            it.cashBackValue,
                                            0
                                        )
                                    }
                                }
                            }
                        } else if (it.isAirConSelected) {
                            totalPrice = Utils.calculateTotalSumWithAirConditioner(
                                prediction.cost ?: 0,
                                it.airConPercent,
                                0,
                                0
                            )
                        } else if (it.isCashBackSelected) {
                            totalPrice = Utils.calculateTotalSumWithAirConditioner(
                                prediction.cost ?: 0,
                                0,
                                it.cashBackValue,
                                0
                            )
                        } else if (it.isPromoCodeSelected) {
                            if (it.promoCodeInfo != null) {
                                when {
                                    it.promoCodeInfo.isActive && it.promoCodeInfo.type == "discount_on_amount" -> {
                                        totalPrice = Utils.calculateTotalSumWithAirConditioner(
                                            prediction.cost ?: 0,
                                            0,
                                            0,
                                            it.promoCodeValue
                                        )
                                    }
                                    else -> {
                                        totalPrice = Utils.calculateTotalSumWithAirConditioner(
                                            prediction.cost ?: 0,
                                            0,
                                            0,
                                            0
                                        )
                                    }
                                }
                            }
                        }

                        calculatedEstimatePrices.add(
                            PredictionTariffsResult(
                                prediction.tariffId,
                                totalPrice ?: prediction.cost,
                                prediction.isFixed
                            )
                        )
                    }
                }

                orderSharedViewModel.calculatedEstimatePricesHolder.postValue(calculatedEstimatePrices)
            }
        }

        return calculatedEstimatePrices
    }

    /**
     * True when the text contains any digit 0 to 9: "Cash" gives false and "** 1234" gives true.
     */
    fun stringContainsNumber(s: String): Boolean {
        val p = Pattern.compile("[0-9]")
        val m = p.matcher(s)
        return m.find()
    }

    /**
     * Near-taxi polling stops while the chooser is open. The initNearTaxiLogic observer restarts
     * it.
     */
    fun openPaymentTypeDialog() {
        PaymentTypeBottomDialog()
            .show(childFragmentManager, "paymentTypeDialog")
        handler.removeCallbacks(runnable)
        isPaymentTypeOpen = true
    }

    override fun onFail() {}

    override fun noCars() {}

    /**
     * Adds horizontal offsets to the first and last items only. The adapter supplies the item
     * count, and the constructor takes header and footer sizes.
     */
    class HeaderFooterDecoration(
        private val headerHeight: Int,
        private val footerHeight: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            parent.adapter?.let { adapter ->
                when (parent.getChildAdapterPosition(view)) {
                    // With headerHeight 80, the first item's left offset is 80 - 90 = -10 px,
                    // which pulls it left. The last item gets headerHeight on its right. A list
                    // with one item takes only the first rule.
                    0 -> outRect.left = headerHeight - 90
                    adapter.itemCount - 1 -> outRect.right = headerHeight
                    else -> outRect.set(0, 0, 0, 0)
                }
            }
        }
    }

    /**
     * Reuses the warning layout with its own icon and text. OK clears the route and opens address
     * search for the destination.
     */
    fun addPointDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val viewGroup: ViewGroup = requireActivity().findViewById(android.R.id.content)
        val dialogView: View = LayoutInflater.from(requireContext())
            .inflate(R.layout.payme_warning_dialog, viewGroup, false)
        builder.setView(dialogView)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogView.findViewById<ImageView>(R.id.warningLogo)?.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_set_on_map_warning)
        dialogView.findViewById<TextView>(R.id.errorMessage)?.text =
            getString(R.string.add_point_warning)
        dialogView.findViewById<TextView>(R.id.btnPayMeWarningOk)?.setOnClickListener {
            alertDialog.dismiss()
            getAbstractMap()?.setScrollGesturesEnabled(true)
            clearMapAssets()
            val directions =
                CreateOrderDirections.action_createOrder_to_addressSearch()
            directions.setAddress_type("to")
            view?.let { Navigation.findNavController(it).navigate(directions) }
        }
        alertDialog.show()
    }

}
