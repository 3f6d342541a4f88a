package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.x_2
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.adapter.CategoryTariffAdapter
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.api.PredictionPriceHolder
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import com.zenvinia.mytaxi.model.SmartPoint
import com.zenvinia.mytaxi.mvvm.user.viewmodel.UserViewModel
import com.zenvinia.mytaxi.navigationFragments.getViewLifecycleOwnerOrNull
import com.zenvinia.mytaxi.navigationFragments.safeNavigate
import com.zenvinia.mytaxi.navigationFragments.setVisible
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.payment.PaymentTypeDialog
import com.zenvinia.mytaxi.util.RemoteConfigUtils
import app.decor.AddressViewFactory
import app.decor.BonusBalanceCallback
import app.decor.CenterPointTask
import app.decor.FirstItemInsetDecoration
import app.decor.FragmentBottomSheetCallback
import app.decor.TariffItemDecoration
import app.decor.TariffsObserver
import kotlinx.coroutines.flow.collectLatest
import l6.SizeUtils
import app.ui.SmartDestinationAdapter
import app.binding.FragmentCreateOrderBinding
import app.binding.SheetCreateOrderBinding
import map.overlay.MapController
import uz.mytaxi.core.model.Payment
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.model.Tariff
import uz.mytaxi.core.util.fragment.addRepeatingJob
import decorations.EdgeSpacingDecoration
import decorations.ItemSpacingDecoration
import app.ui.rotation.MapMarker

class CreateOrderFragment : Fragment(), View.OnClickListener {
    var markerCluster: MapMarker? = null
    var initialPosition: Position? = null
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var selectedCategoryId: Int? = null
    var maxPassengers = 0
    var payments = arrayListOf<Payment>()
    var markerDestination: MapMarker? = null
    var routeMarker: MapMarker? = null
    var isLoading: Boolean = false
    var isMapMoving: Boolean = false
    var isAnimating: Boolean = false
    var selectedPaymentId: Int? = null
    var isLocationPermissionGranted = false
    var tariffs: List<Tariff>? = null
    lateinit var binding: FragmentCreateOrderBinding
    var centerPointRunnable: CenterPointTask? = null
    lateinit var sheetCreateOrder: SheetCreateOrderBinding
    var sessionStartTime: Long = 0L
    var retryCount = 0
    private val userSharedViewModel by viewModels<UserViewModel>()
    private val orderSharedViewModel by activityViewModels<OrderSharedViewModel>()
    private val createOrderViewModel by viewModels<CreateOrderViewModel>()
    /**
     * These adapters are lateinit and must be assigned before onViewCreated runs. Reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tariffAdapter: TariffAdapter
    lateinit var categoryTariffAdapter: CategoryTariffAdapter
    lateinit var smartDestinationAdapter: SmartDestinationAdapter
    lateinit var smartDestinationInnerAdapter: SmartDestinationAdapter
    var predictionTariffs: x_2<List<PredictionTariffsResult>>? = null
    var predictionPrices: x_2<List<PredictionPriceHolder>>? = null
    var currentState = 0
    val smartPointMarkers = HashMap<SmartPoint, MapMarker>()
    /**
     * Runnables posted through this handler run on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * The dialog is created on first access to value, which calls requireActivity and so needs the
     * fragment to be attached.
     */
    val paymentTypeDialog = lazy { PaymentTypeDialog(requireActivity()) }
    private val stateCallback = object {
        fun onStateChanged(state: Int) {
            currentState = state
        }
    }
    /**
     * The result map is ignored. The flag is only set and the location only requested while the
     * shared isResumed flag is still true, and then the flag is cleared, so this automatic request
     * happens at most once. Registering as a property initializer keeps the registration ahead of
     * the fragment reaching CREATED, as the Activity Result API requires.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
            if (CreateOrderFragment.isResumed) {
                isLocationPermissionGranted = true
                requestCurrentLocation()
                CreateOrderFragment.isResumed = false
            }
        }

    /**
     * This flag belongs to the class, not to one instance, so every CreateOrderFragment reads and
     * clears the same flag. It starts as true.
     */
    companion object {
        @JvmField
        var isResumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentCreateOrderBinding.bind(view)
        // The map is cleared before this screen adds its own markers.
        mapHolder.map?.clear()

        setFragmentResultListener("OrderCheckFragment") { _, bundle ->
            val isBlocked = bundle.getString("user_is_blocked")
            createOrderViewModel.clearOrder()
            userSharedViewModel.loadUser(preferenceStorage.token)
            if (isBlocked != null) {
                findNavController().safeNavigate(R.id.action_createOrder_to_customer_care_nav_graph)
            } else if (getPickupPoint() != null && getDestinationPoints() != null) {
                val pickup = arrayListOf(getPickupPoint()!!)
                // The pickup is appended after the destinations, so for destinations [B, C] and
                // pickup A the route is [B, C, A].
                createOrderViewModel.updateRoute(getDestinationPoints()!! + pickup)
            } else {
                requestCurrentLocation()
            }
        }
        setFragmentResultListener("OrderStatusFragment") { _, result ->
            val isOut = result.getString("order_canceled")
            // The user is reloaded whether or not the order was canceled.
            userSharedViewModel.loadUser(preferenceStorage.token)
            if (isOut != null) {
                createOrderViewModel.clearOrder()
                if (getPickupPoint() != null && getDestinationPoints() != null) {
                    val pickup = arrayListOf(getPickupPoint()!!)
                    createOrderViewModel.updateRoute(getDestinationPoints()!! + pickup)
                } else {
                    requestCurrentLocation()
                }
            } else {
                restoreOrderState()
                binding.tabExpress.setVisible(true)
                getDestinationPoints()?.let { points ->
                    clearMap()
                    getPickupPoint()?.let {
                        mapHolder.map?.moveCamera(it.latLng, 16.25f, true)
                    }
                    // This removes up to three trailing points from the destination list in place.
                    // Four points leave one, five leave two, and one point is left as is.
                    if (points.size > 3) points.removeLast()
                    if (points.size > 2) points.removeLast()
                    if (points.size > 1) points.removeLast()
                }
                // The refresh is posted 600 ms later, after the camera move above has been issued.
                handler.postDelayed({ scheduleMapRefresh() }, 600)
                binding.fabRoute.setVisible(false)
            }
        }

        setFragmentResultListener("StoryViewFragment") { _, result ->
            val isCanceled = result.getBoolean("is_limit_out_of")
            // getBoolean returns false when the key is missing, so the marker is removed only on
            // an explicit true.
            if (isCanceled) {
                markerCluster?.remove()
                markerCluster = null
            }
        }

        if (RemoteConfigUtils.isExpress24DeeplinkEnabled()) {
            binding.tvTextTopButton.text = getString(R.string.express24)
            binding.tabExpressImage.setImageResource(R.drawable.ic_lightning_customer)
        } else {
            binding.tvTextTopButton.text = getString(R.string.delivery)
            binding.tabExpressImage.setImageResource(R.drawable.delivery)
        }

        sheetCreateOrder = binding.sheetCreateOrder
        sheetCreateOrder.buttonCreateOrder.setOnClickListener(this)
        binding.buttonSetPickup.setOnClickListener(this)
        sheetCreateOrder.commentsContainer.setOnClickListener(this)
        sheetCreateOrder.paymentTypeContainer.setOnClickListener(this)
        sheetCreateOrder.textViewPointA.setOnClickListener(this)
        sheetCreateOrder.textViewPointB.setOnClickListener(this)
        binding.fabBack.setOnClickListener(this)
        binding.fabMenu.setOnClickListener(this)
        binding.fabMyLocation.setOnClickListener(this)
        sheetCreateOrder.linearLayoutB.setOnClickListener(this)
        sheetCreateOrder.smartDestinationRecyclerInner.setOnClickListener(this)
        sheetCreateOrder.linearLayoutA.setOnClickListener(this)
        binding.tabExpress.setOnClickListener(this)
        sheetCreateOrder.addPoints.setOnClickListener(this)
        sheetCreateOrder.removeSubTariff.setOnClickListener(this)
        binding.fabRoute.setOnClickListener(this)

        sheetCreateOrder.rvCategoryTariffs.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), (RecyclerView.VERTICAL), false)
            adapter = categoryTariffAdapter
        }
        // The same 140 dp inset goes to the map and the container, so neither is drawn under the
        // collapsed sheet.
        val bottomSheetInitialPadding =
            resources.getDimension(R.dimen.dp140).toInt()
        mapHolder.setPadding(0, 0, bottomSheetInitialPadding)
        binding.container.setPadding(0, 0, 0, bottomSheetInitialPadding)

        // For a category tariff with no category chosen yet, the create button asks the user to
        // pick one instead.
        if (tariffAdapter.selectedItem?.tariff?.category == true) {
            val categoryTariff = createOrderViewModel.selectedCategory.value?.categoryTariff
            if (categoryTariff == null) {
                sheetCreateOrder.buttonCreateOrder.text = getString(R.string.select_category)
            } else {
                sheetCreateOrder.selectedTariffId.text = categoryTariff.name
                handler.postDelayed({ scheduleMapRefresh() }, 500)
            }
        }

        var selectedTariff: Tariff? = null
        var lastSelectedPos = -1
        tariffAdapter.onTariffCategoryExpanded = { category -> restoreOrderState() }
        tariffAdapter.onTariffDetailClicked = { tariff -> restoreOrderState() }
        tariffAdapter.onTariffSelected = { selectable ->
            selectedTariff = selectable
            lastSelectedPos = -1
            restoreOrderState()
        }

        with(sheetCreateOrder.recyclerViewTariffs) {
            setHasFixedSize(true)
            addItemDecoration(FirstItemInsetDecoration())
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = tariffAdapter
        }
        sheetCreateOrder.recyclerViewTariffs.addItemDecoration(TariffItemDecoration())

        binding.smartDestinationRecycler.adapter = smartDestinationAdapter
        smartDestinationAdapter.onItemClick = { point ->
        }

        smartDestinationInnerAdapter.isInner = true

        sheetCreateOrder.smartDestinationRecyclerInner.adapter = smartDestinationInnerAdapter
        smartDestinationInnerAdapter.onItemClick = { point ->
        }

        // This converts 14 dp to pixels with the system display metrics and integer division. For
        // example, 14 * 480 / 160 = 42 px at 480 dpi. The negated value is passed so the inner
        // list's edge spacing shrinks by that amount.
        val spaceToDelete =
            14 * Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT

        binding.smartDestinationRecycler.addItemDecoration(
            ItemSpacingDecoration(
                SizeUtils.dpToPx(16),
                SizeUtils.dpToPx(0),
                SizeUtils.dpToPx(16)
            )
        )

        sheetCreateOrder.smartDestinationRecyclerInner.addItemDecoration(EdgeSpacingDecoration(-spaceToDelete))

        binding.textSwitcher.setInAnimation(
            AnimationUtils.loadAnimation(requireActivity(), android.R.anim.fade_in)
        )
        binding.textSwitcher.setOutAnimation(
            AnimationUtils.loadAnimation(requireActivity(), android.R.anim.fade_out)
        )

        val inflater = LayoutInflater.from(requireActivity())
        binding.textSwitcher.setFactory(AddressViewFactory(inflater, this@CreateOrderFragment))

        // BottomSheetBehavior.from throws IllegalArgumentException unless the sheet root is a
        // child of a CoordinatorLayout with a bottom sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(sheetCreateOrder.rootView)

        bottomSheetBehavior?.addBottomSheetCallback(FragmentBottomSheetCallback(this))

        // Configure the map now if it is ready, otherwise once it becomes available
        val onMapReady = { map: MapController -> configureMap(map) }
        val readyMap = mapHolder.map
        if (readyMap != null) {
            onMapReady(readyMap)
        } else {
            mapHolder.onMapReady = onMapReady
        }

        // Each LiveData drops this owner's observers before observing again, so repeated runs keep
        // one observer per owner. tariffsResult ends up with two observers, and both receive every
        // value.
        orderSharedViewModel.startPoint.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.startPoint.observe(getViewLifecycleOwnerOrNull()) { }
        createOrderViewModel.predictionResult.observe(getViewLifecycleOwnerOrNull()) { }
        createOrderViewModel.tariffsResult.removeObservers(getViewLifecycleOwnerOrNull())
        createOrderViewModel.tariffsResult.observe(getViewLifecycleOwnerOrNull()) { }
        createOrderViewModel.tariffsResult.observe(getViewLifecycleOwnerOrNull(), TariffsObserver(this))
        orderSharedViewModel.destinations.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.destinations.observe(getViewLifecycleOwnerOrNull()) { }
        orderSharedViewModel.comment.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.comment.observe(getViewLifecycleOwnerOrNull()) { }
        orderSharedViewModel.paymentType.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.paymentType.observe(getViewLifecycleOwnerOrNull()) { }
        orderSharedViewModel.orderTariff.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.orderTariff.observe(getViewLifecycleOwnerOrNull()) { }
        orderSharedViewModel.orderOptions.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.orderOptions.observe(getViewLifecycleOwnerOrNull()) { }
        orderSharedViewModel.orderTime.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.orderTime.observe(getViewLifecycleOwnerOrNull()) { }
        orderSharedViewModel.expressEnabled.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.expressEnabled.observe(getViewLifecycleOwnerOrNull()) { }
        orderSharedViewModel.routeInfo.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.routeInfo.observe(getViewLifecycleOwnerOrNull()) { }
        orderSharedViewModel.addressUpdated.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.addressUpdated.observe(getViewLifecycleOwnerOrNull()) { }
        orderSharedViewModel.currentAddress.removeObservers(getViewLifecycleOwnerOrNull())
        orderSharedViewModel.currentAddress.observe(getViewLifecycleOwnerOrNull()) { }
        orderSharedViewModel.mapCenter.observe(getViewLifecycleOwnerOrNull()) { }
        getViewLifecycleOwnerOrNull().addRepeatingJob(Lifecycle.State.STARTED) { }
        createOrderViewModel.orderResult.removeObservers(getViewLifecycleOwnerOrNull())
        createOrderViewModel.orderResult.observe(getViewLifecycleOwnerOrNull()) { }

        // When destinations exist, state 2 is forced. Otherwise the stored state is applied again.
        setupViews()
        if (getDestinationPoints() != null) {
            stateCallback.onStateChanged(2)
        } else {
            stateCallback.onStateChanged(currentState)
        }
        refreshUi()

        // A position marker is added only when none exists and a start position is known.
        if (markerCluster == null && initialPosition != null) {
            initialPosition?.let { addPositionMarker(it) }
        }

        // Payment types are collected from CREATED, the order and price states only while STARTED,
        // and the express state only while RESUMED. collectLatest cancels the block still handling
        // the previous value when a new one arrives.
        getViewLifecycleOwnerOrNull().addRepeatingJob(Lifecycle.State.CREATED) {
            createOrderViewModel.paymentTypesState.collectLatest { }
        }

        getViewLifecycleOwnerOrNull().addRepeatingJob(Lifecycle.State.STARTED) {
            createOrderViewModel.createOrderState.collectLatest { }
        }

        getViewLifecycleOwnerOrNull().addRepeatingJob(Lifecycle.State.STARTED) {
            createOrderViewModel.updateOrderState.collectLatest { }
        }

        getViewLifecycleOwnerOrNull().addRepeatingJob(Lifecycle.State.STARTED) {
            createOrderViewModel.priceState.collectLatest { }
        }

        getViewLifecycleOwnerOrNull().addRepeatingJob(Lifecycle.State.RESUMED) {
            createOrderViewModel.expressOrderState.collectLatest { }
        }

        // Check the location permissions and request them when any is missing
        val locationPermissions = arrayOf(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
        // Location counts as granted only when both fine and coarse are granted. Otherwise the
        // request is launched again. When the activity was opened with intent data, the automatic
        // location request is skipped and isResumed stays true.
        val onPermissionsChecked = { permissions: Map<String, Boolean> ->
            val fineGranted = permissions["android.permission.ACCESS_FINE_LOCATION"] ?: false
            val coarseGranted = permissions["android.permission.ACCESS_COARSE_LOCATION"] ?: false
            if (fineGranted && coarseGranted) {
                isLocationPermissionGranted = true
                if (CreateOrderFragment.isResumed) {
                    val uri = activity?.intent?.data
                    if (uri == null) {
                        requestCurrentLocation()
                        CreateOrderFragment.isResumed = false
                    }
                }
            } else {
                isLocationPermissionGranted = false
                permissionLauncher.launch(
                    arrayOf(
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                )
            }
        }
        // The states are collected into a map of the same shape as the launcher's result, in the
        // array's order, so one check serves both paths.
        val permissionStates = LinkedHashMap<String, Boolean>()
        for (permission in locationPermissions) {
            permissionStates[permission] =
                ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
        }
        onPermissionsChecked(permissionStates)

        updatePaymentType()

        // When the dialog reports a change, the payment type shown here is refreshed.
        paymentTypeDialog.value.onUpdateFragment = { updatePaymentType() }

        // The bonus balance is requested only once a current user is loaded, using the token from
        // the repository's preferences.
        if (orderSharedViewModel.currentUser.value != null) {
            val viewModel = createOrderViewModel
            val repository = viewModel.repository
            val callback = BonusBalanceCallback(viewModel)
            repository.api.getBonusBalance(repository.preferences.token).enqueue(callback)
        }
        // maxPassengers stays 0 until the first value arrives.
        createOrderViewModel.maxPassengersCount.observe(getViewLifecycleOwnerOrNull()) { maxPassengers = it }
    }
}
