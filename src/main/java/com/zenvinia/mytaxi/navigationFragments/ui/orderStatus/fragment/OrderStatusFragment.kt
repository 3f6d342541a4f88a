/*
 * Shows a live taxi order. It loads the order stored under the ORDER_ID argument, keeps it in step
 * with OrderSocket's cached status and the presenter's renderState, and draws the pickup, car,
 * chain and route-stop markers on the shared map. Each status goes through
 * handleOrderStatusFromSocket, which reloads and re-saves the stored order and hands it to
 * updateUi. updateUi opens the ride sheet (OnTheWayFragment), sets the status text, runs
 * handleStatus for a status not yet shown and refits the camera. The order, rideStatus and marker
 * fields are shared state read by updatePins, updateUserMarker and fitMapBounds, and rideStatus is
 * set only by renderState. A lost connection switches to a no-connection layout and an Rx timer
 * that polls until the socket can reconnect, while event-bus ids drive cancellation, cancel-reason
 * analytics and leaving the screen.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import analytics.Analytics
import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.gartavan.event.GlobalEventHandler as EventBus
import by.kirich1409.viewbindingdelegate.viewBinding
import camera.Padding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OnTheWayFragment
import com.zenvinia.mytaxi.activity.activeOrder.fragments.model.Car
import com.zenvinia.mytaxi.activity.activeOrder.fragments.model.ChainLocation
import com.zenvinia.mytaxi.activity.activeOrder.fragments.model.OrderStatusNew
import com.zenvinia.mytaxi.application.App
import com.zenvinia.mytaxi.databinding.FragmentOrderStatusBinding
import com.zenvinia.mytaxi.model.OrderStatus
import com.zenvinia.mytaxi.model.order.OrderInfo
import com.zenvinia.mytaxi.navigationFragments.data.models.Taxi
import com.zenvinia.mytaxi.navigationFragments.getFragmentManagerOrNull
import com.zenvinia.mytaxi.navigationFragments.navigateToWithArgsIfNotCurrent
import com.zenvinia.mytaxi.navigationFragments.setVisible
import com.zenvinia.mytaxi.navigationFragments.timestamp
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.viewmodel.OrderStatusViewModel
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor
import com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenter
import app.common.BitmapScaler as BitmapProvider
import app.common.OrderStatusSocket as OrderSocket
import app.common.PreferenceStorage as Settings
import app.common.UserHolder
import preferences.AppPreferences
import app.ui.sheets.CanceledByDriverDialog
import com.gartavan.event.Event
import com.gartavan.event.EventListener
import ext.connectivityManager
import ext.isCarApproaching
import ext.isChain
import ext.moveCamera
import ext.isConfirmingOrderShowing
import ext.isDriverHidden
import ext.pickupPosition
import ext.toStatusCode
import preferences.AppPreferences as FeatureToggles
import app.tracking.EventTracker as BoundsBuilder
import com.zenvinia.mytaxi.navigationFragments.getBitmap as bitmapFromDrawable
import androidx.core.os.bundleOf as bundleFrom
import dimens.dpToPx
import helpers.projectPosition
import java.util.concurrent.TimeUnit
import map.overlay.MapOverlayHolder as MapHolder
import app.map.listeners.PointMarker as Marker
import app.ui.rotation.MarkerOptions
import app.ui.picker.AddressPickerView as OrderStatusView
import app.entity.OrderEntity as Order
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.fragment.app.setFragmentResult
import app.model.ride.GeoPoint as ChainPoint
import app.model.ride.RideStatus
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions
import app.callbacks.RoundedBottomSheetDialog as PeekSheet
import timber.log.Timber
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.util.fragment.addRepeatingJob
import uz.mytaxi.feature.corporate.util.FormatUtils2.resolveColor as colorOf
import uz.mytaxi.logger.manager.LogManager
import uz.mytaxi.error_message.ErrorMessageManager

/**
 * Acts as the presenter's OrderStatusView, as the peek listener for the ride sheet and as an
 * event-bus listener. The presenter is attached in onViewCreated and detached only in onDestroy,
 * so it stays attached across view recreation; updateUi returns early when there is no view.
 */
class OrderStatusFragment :
    Fragment(R.layout.fragment_order_status),
    OrderStatusView,
    PeekSheet.OnBottomSheetPeekChangeListener,
    EventListener {

    private val binding: FragmentOrderStatusBinding by viewBinding()
    /**
     * Set in onViewCreated; the waiting_time and time analytics values are milliseconds since
     * then.
     */
    private var startTime = 0L
    /**
     * Null until onResume's load answers; updateUi treats a null order as gone and leaves the
     * screen.
     */
    var order: Order? = null
    /**
     * Set only by renderState; updatePins, updateUserMarker, fitMapBounds and updateCarBitmap read
     * the car's first route point and chain data from it.
     */
    private var rideStatus: RideStatus? = null
    /**
     * Read from the main_data argument; when present, events 1019 and 2002 reopen the order check
     * with it, otherwise they leave the screen.
     */
    private var orderInfo: OrderInfo? = null
    /**
     * While true, a 101 status opens no driver-cancelled dialog; other classes set it through
     * isOrderCanceled.
     */
    private var isCanceling = false
    internal var isOrderCanceled get() = isCanceling; set(value) { isCanceling = value }
    /**
     * Keeps willBeRightView from being shown again on every updatePins pass; hideWillBeRight and
     * onViewCreated reset it.
     */
    private var isWillBeRightShown = false

    /**
     * Each marker is created on first need and moved afterwards; onDestroyView only drops these
     * references.
     */
    private var carMarker: Marker? = null
    private var orderMarker: Marker? = null
    private var userMarker: Marker? = null
    /**
     * Used only when carMarker is created, so an existing car marker keeps the icon it was made
     * with.
     */
    private var carBitmap: Bitmap? = null
    /**
     * Status seen at the end of the previous updatePins pass; comparing against it logs each
     * screen event once per change, e.g. a change from 105 to 106 logs screen_car_arrived once.
     */
    private var lastStatus: Int = 0

    /**
     * Behavior of the header container; onPeekChanged animates its peekHeight.
     */
    private var bottomSheet: BottomSheetBehavior<View>? = null
    /**
     * Set once updateUi adds or reattaches the ride sheet; while null, the arrived-panel calls do
     * nothing, onPeekChanged uses an offset of 0 and orderLiveData is not updated.
     */
    private var onTheWayFragment: OnTheWayFragment? = null
    /**
     * Created in onCreate and released in onDestroy; start plays the same sound for each new
     * status.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * True between onResume and onStop; willBeRight hides the arrived panel only then.
     */
    private var isResumed = false
    /**
     * Set only while the status is 105 or 112 and the order has an arriving value; updateUi resets
     * it on each pass, so cancel analytics carry an eta only in those states.
     */
    private var eta: Int? = null

    /**
     * Driver position at the previous fitMapBounds call, included in the next fit so the camera
     * covers both the old and the new fix.
     */
    private var lastPosition: Position? = null
    /**
     * Last real driver position, used as the start of the test-mode heading arrow.
     */
    private var previousPosition: Position? = null

    /**
     * Passed as the scale to loadScaledBitmap and used as the car marker's zIndex.
     */
    private var markerZoom = 16.25f
    /**
     * Starts as an already unsubscribed subscription so that the first checkRegularInternet call
     * passes its isUnsubscribed check and starts polling.
     */
    private var subscription: Subscription? = Subscriptions.unsubscribed()

    /**
     * Indices 0 to 3 hold the markers for stops B to E; updatePins fills, moves and clears them.
     */
    private val routeMarkers = arrayOfNulls<Marker>(5)

    /**
     * Read once when the fragment is constructed; when true, updatePins also draws arrow markers
     * for the driver.
     */
    private val isLocationEnabled: Boolean = inject<FeatureToggles>().value.isTestMode()

    /**
     * Run through runOnUiThread from updatePins; clearing the flag lets the view be shown again
     * later.
     */
    private val hideWillBeRight: Runnable = Runnable {
        isWillBeRightShown = false
        binding.willBeRightView.setVisible(false)
    }
    internal val orderViewModel: OrderStatusViewModel by viewModel()
    internal val presenter by inject<OrderStatusPresenter>()
    internal val logManager by inject<LogManager>()
    internal val errorMessageManager by inject<ErrorMessageManager>()
    private val preferences by inject<Settings>()
    internal val preferenceStorage get() = preferences
    internal val mapHolder by inject<MapHolder>()
    internal val appPreferences by inject<AppPreferences>()
    private val nearTaxiInteractor by inject<NearTaxiInteractor>()
    private val bitmapScaler by inject<BitmapProvider>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.push)
        // A driver-cancelled sheet that the system restored (after a rotation) gets its actions again.
        (childFragmentManager.findFragmentByTag("CanceledByDriverDialog") as? CanceledByDriverDialog)?.let { dialog ->
            dialog.onPrimaryAction = RecreateAction(this, dialog)
            dialog.onSecondaryAction = RecreateRetryAction(this, dialog)
            dialog.onTertiaryAction = RecreateDismissAction(this, dialog)
            dialog.onDismissAction = RequestRecreateAction(this, dialog)
        }
    }

    /**
     * Shows the content layout over the no-connection one and colors the text blue (used for the
     * arrived status) or black; a NoSuchMethodError from the color lookup leaves the previous
     * color.
     */
    @SuppressLint("NewApi")
    private fun showStatus(status: String?, isBlue: Boolean) {
        binding.contentLayout.visibility = View.VISIBLE
        binding.noConnectionLayout.visibility = View.GONE
        binding.statusText.text = status
        try {
            if (isBlue) {
                binding.statusText.setTextColor(colorOf(R.color.blue, this))
            } else {
                binding.statusText.setTextColor(colorOf(R.color.black, this))
            }
        } catch (ignored: NoSuchMethodError) {
        }
    }

    /**
     * The reply's message, if any, is logged, and the arrived panel is hidden only while the
     * fragment is resumed.
     */
    fun willBeRight(orderId: Long) {
        orderViewModel.sendWillBeRight(preferences.getUserId(), orderId) { model ->
            val errorText = model.message
            if (errorText != null) {
                logManager.log(errorText)
            }
            if (isResumed) {
                setOnTheWayVisible(false)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clears whatever the shared map holds before this screen draws its own markers.
        mapHolder.controller?.clear()
        presenter.attachView(this)

        bottomSheet = BottomSheetBehavior.from(binding.header.container)
        bottomSheet?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Maps the sheet's slide to the dim view: collapsed (0.0) gives alpha 0, fully
                // expanded (1.0) gives 0.8.
                binding.dimView.alpha = slideOffset * 0.8f
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) = Unit
        })
        // The sheet can't be swiped away, so it rests between collapsed and expanded.
        bottomSheet?.isHideable = false

        // 0 when the argument is missing; the repeating job below skips 0, and onResume loads with
        // the same key.
        val orderId: Long? = arguments?.getLong("ORDER_ID", 0)
        // API 33 and later use the typed getParcelable; older versions use the deprecated one with
        // a cast, so a value of another type gives null.
        orderInfo = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("main_data", OrderInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable("main_data") as? OrderInfo
            }
        }

        preferences.markOrderStatusOpened()
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
        viewLifecycleOwner.addRepeatingJob(Lifecycle.State.RESUMED) {
            // This runs only for a nonzero ORDER_ID and an order already loaded: on the first resume
            // onResume's load has not answered yet (updateUi would take the missing order as gone
            // and leave), and that load draws the screen itself.
            if (orderId != null && orderId != 0L && order != null) updateUi(order)
        }
        val customSSL = UserHolder.getInstance()
        // The user is loaded only when none is held; UserUpdateCallback puts it in the holder.
        if (customSSL?.user == null) orderViewModel.getUserDatabase(UserUpdateCallback)
        startTime = System.currentTimeMillis()
        isWillBeRightShown = false
        // With rideStatus still null, this picks the bitmap for the case without a will-be-right
        // flag.
        updateCarBitmap()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // On the first resume the order is still null and this does nothing; on later resumes it
        // reapplies the stored status without the status sound (101 still plays it with its
        // dialog) and marks it shown.
        handleStatus(false)
        if (order != null) {
            if (hasInternet()) {
                showContent()
                // A user id that doesn't parse as Long is sent as 0.
                connectWebSocket(
                    order?.id ?: 0L,
                    preferences.getUserId().toLongOrNull() ?: 0
                )
            } else {
                showNoConnection()
                checkRegularInternet()
            }
            // Runs for a held order whether or not a network is present.
            checkAirConditionerAvailability()
        } else {
            // The loaded order is stored even when null; only a found order connects or starts
            // polling.
            orderViewModel.getOrderDatabase(arguments?.getLong("ORDER_ID", 0) ?: 0L) {
                order = it
                if (it != null) {
                    if (hasInternet()) {
                        showContent()
                        connectWebSocket(
                            order?.id ?: 0L,
                            preferences.getUserId().toLongOrNull() ?: 0L
                        )
                    } else {
                        showNoConnection()
                        checkRegularInternet()
                    }
                }
                checkAirConditionerAvailability()
            }
        }

        // Registered on each resume; onStop calls removeAllOccurency for this listener.
        EventBus.getInstance().addEventListeners(this, 1044, 1050, 1054)
    }

    private fun checkAirConditionerAvailability() {
        // The check runs only while the AIR_CONDITIONER_STATE preference is false and an order is
        // held; AirConditionerCallback gets the reply.
        if (!preferences.prefs.getBoolean("AIR_CONDITIONER_STATE", false)) {
            order?.let { order ->
                orderViewModel.checkAirConditionerAvailability(preferences.getUserId(), order.id, AirConditionerCallback(this))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.pause(this)
    }

    override fun onStop() {
        super.onStop()
        isResumed = false
        EventBus.getInstance().removeAllOccurency(this)
        preferences.setAppInactiveTime(System.currentTimeMillis())
        // Ends any pending connection poll; the next onResume without a network starts a new one.
        subscription?.unsubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the references are dropped, so the next view creates fresh markers after
        // onViewCreated clears the map.
        carMarker = null
        orderMarker = null
        userMarker = null
        routeMarkers.forEachIndexed { i, _ -> routeMarkers[i] = null }
        isResumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView(this)
        mediaPlayer?.release()
        mediaPlayer = null
    }

    @SuppressLint("ObjectAnimatorBinding")
    override fun onPeekChanged(peekHeight: Int) {
        bottomSheet?.let {
            // Animates the behavior's peekHeight setter to the new height over 500 ms with a
            // decelerating curve.
            val anim = ObjectAnimator.ofInt(
                it,
                "peekHeight",
                peekHeight
            ).setDuration(500)
            anim.interpolator = DecelerateInterpolator()
            anim.start()

            // The map padding follows the ride sheet's own peek height, not the animated value: a
            // sheet peek of 300 gives 300 - 40 - 15 = 245, and no sheet gives -15.
            val offset = if (onTheWayFragment != null) {
                onTheWayFragment!!.getPeekHeight() - 40
            } else {
                0
            }
            mapHolder
                .setPadding(
                    0,
                    0,
                    offset - 15
                )
        }
    }

    // Polls the connection state until it is back, then reconnects the socket.
    internal fun checkRegularInternet() {
        // Only one poll runs at a time: a new timer starts only when the current subscription has
        // finished or been cancelled.
        if (subscription?.isUnsubscribed == true && subscription != null) {
            // Waits App.checkInternetInterval milliseconds off the main thread, then checks the
            // network on the main thread.
            subscription = Observable
                .timer(
                    App.checkInternetInterval,
                    TimeUnit.MILLISECONDS
                )
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (hasInternet()) {
                            showContent()
                            connectWebSocket(
                                order?.id ?: 0L,
                                preferences.getUserId().toLongOrNull() ?: 0L
                            )
                            // Marks this poll finished so that a later loss of connection can
                            // start polling again.
                            subscription?.unsubscribe()
                        } else {
                            showNoConnection()
                            updateUi(order)
                            // Unsubscribing first lets the recursive call pass its isUnsubscribed
                            // check and schedule the next check, while the screen redraws the held
                            // order meanwhile.
                            subscription?.unsubscribe()
                            checkRegularInternet()
                        }
                    },
                    { }
                )
        }
    }

    /**
     * The branch is chosen by OrderSocket's last cached status once the order load answers: 109 is
     * replayed as a finished push, 110 leaves the screen, and anything else opens the socket if it
     * isn't open and replays the cached status, if any.
     */
    private fun connectWebSocket(orderId: Long, userId: Long) {
        orderViewModel.getOrderDatabase(orderId) {
            when (OrderSocket.orderStatus?.status.toStatusCode()) {
                109 -> handleOrderStatusFromSocket(
                    OrderStatusNew(orderId, "finished", null, null, null, null, null, null)
                )
                110 -> findNavController().popBackStack()
                else -> {
                    // A socket that is already open is reused, so repeated resumes don't connect
                    // again.
                    if (OrderSocket.socket?.isOpen != true) {
                        val baseUrl = appPreferences.socketUrl
                        OrderSocket.connect(orderId, userId, baseUrl, appPreferences.userToken)
                    }
                    OrderSocket.orderStatus?.let {
                        handleOrderStatusFromSocket(it)
                    }
                }
            }
        }
    }

    private fun showContent() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.noConnectionLayout.visibility = View.GONE
    }

    private fun showNoConnection() {
        val noConnection = getString(R.string.no_connection)
        binding.contentLayout.visibility = View.GONE
        binding.noConnectionLayout.visibility = View.VISIBLE
        binding.noConnectionText.text = noConnection
    }

    /**
     * With no App instance, no manager or no active network, this reports false.
     */
    @Suppress("DEPRECATION")
    private fun hasInternet(): Boolean {
        val manager = App.instance?.connectivityManager()
        val info = manager?.activeNetworkInfo
        return info != null && info.isConnected
    }

    /**
     * Shows or hides the ride sheet's arrived panel and reports the sheet's new peek height so
     * that onPeekChanged can resize; without the sheet nothing happens.
     */
    private fun setOnTheWayVisible(visible: Boolean) {
        onTheWayFragment?.let {
            it.binding?.arrivedPanel?.isVisible = visible
            it.peekChangeListener?.onPeekChanged(it.getPeekHeight())
        }
    }

    /**
     * Applies the side effects of order.status: the sound for 105, 106, 107 and 109 only when
     * playSound is set, the arrived panel (shown for 106 unless the confirm-order view shows,
     * hidden for 107 and 109) and, for 101, the driver-cancelled dialog.
     */
    private fun handleStatus(playSound: Boolean) {
        when (order?.status) {
            105 -> {
                if (playSound) mediaPlayer?.start()
            }
            106 -> {
                val isConfirmingOrderShowing = order?.isConfirmingOrderShowing()
                if (!isConfirmingOrderShowing!!) {
                    setOnTheWayVisible(true)
                    if (playSound) mediaPlayer?.start()
                }
            }
            107 -> {
                setOnTheWayVisible(false)
                if (playSound) mediaPlayer?.start()
            }
            109 -> {
                setOnTheWayVisible(false)
                if (playSound) mediaPlayer?.start()
            }
            101 -> {
                logManager.log("OrderStatus.CANCELLED_BY_DRIVER")
                if (!isCanceling) {
                    try {
                        // "Yes" (retry) reopens the order check with this order (2002); the other
                        // three actions leave this screen (2001). Each dismisses the dialog.
                        if (!requireActivity().isFinishing) {
                            // 101 is written back and saved before the dialog shows.
                            order?.status = 101
                            order?.let { orderViewModel.saveOrderDatabase(it) }
                            setOnTheWayVisible(false)
                            getFragmentManagerOrNull()?.let { manager ->
                                val dialog = CanceledByDriverDialog(orderInfo == null)
                                dialog.onPrimaryAction = RecreateAction(this, dialog)
                                dialog.onSecondaryAction = RecreateRetryAction(this, dialog)
                                dialog.onTertiaryAction = RecreateDismissAction(this, dialog)
                                dialog.onDismissAction = RequestRecreateAction(this, dialog)
                                // The tag lets onCreate find the restored dialog and reattach its
                                // actions.
                                dialog.show(manager, "CanceledByDriverDialog")
                            }
                            // Plays even when playSound is false.
                            mediaPlayer?.start()
                        }
                    } catch (_: Exception) {
                    }
                }
            }
            else -> Unit
        }

        // Every call marks the order's status shown and saves it. updateUi runs this only while
        // isLastStatusShowed is exactly false (a new status, as it is stored), and a null flag never runs it.
        order?.isLastStatusShowed = true
        order?.let { orderViewModel.saveOrderDatabase(it) }
    }

    /**
     * The order is reloaded by this id, takes the pushed status (the socket's words, else the status
     * request's words as model.OrderStatus reads them) and eta (none keeps the stored one), is
     * stored again and rendered through updateUi.
     */
    internal fun handleOrderStatusFromSocket(osn: OrderStatusNew) {
        osn.let {
            orderViewModel.getOrderDatabase(
                it.id
            ) { order ->
                order?.let { stored ->
                    val status = it.status.toStatusCode() ?: OrderStatus.getStatus(it.status)
                    // Example: a stored 105 and a push that codes to 106 set the flag to false, so
                    // updateUi plays the sound and applies 106; a repeated 106 sets it to true and
                    // nothing is replayed.
                    stored.isLastStatusShowed = stored.status == status
                    stored.status = status
                    it.eta?.let { eta -> stored.arriving = eta }
                    orderViewModel.saveOrderDatabase(stored)
                }
                // A null load reaches updateUi as null, which clears the map and leaves the
                // screen.
                updateUi(order)
            }
        }
    }

    /**
     * The my-location layer is switched on API 29 and later, or on older versions once fine
     * location is granted; otherwise the call is skipped.
     */
    private fun setLocationEnabled(enabled: Boolean) = with(requireContext()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            mapHolder.controller?.setMyLocationEnabled(
                enabled
            )
        }
    }

    /**
     * Collects positions for the current status and moves the camera to them, then remembers the
     * driver's position for the next call.
     */
    private fun fitMapBounds() {
        BoundsBuilder(9).apply {
            val insets = Padding(dpToPx(140), dpToPx(60), dpToPx(100), dpToPx(60))

            lastPosition?.let { position -> include(position) }

            val status = order?.status
            when {
                // For 105, 112 and 106 the fit covers the previous and current driver fixes, the
                // car, the pickup and the chain marker.
                status == 105 || status == 112 || status == 106 -> {
                    getDriverPosition(rideStatus)?.let { position ->
                        include(position)
                    }
                    carMarker?.getPosition()?.let { include(it) }
                    orderMarker?.getPosition()?.let { include(it) }
                    userMarker?.getPosition()?.let { include(it) }
                    mapHolder
                        .controller
                        ?.fitBounds(
                            this,
                            insets
                        )
                }
                // For 107 the pickup is left out and the route stops take its place.
                status == 107 -> {
                    getDriverPosition(rideStatus)?.let { position -> include(position) }
                    carMarker?.getPosition()?.let { include(it) }
                    for (routeMarker in routeMarkers) {
                        routeMarker?.let { include(it.getPosition()) }
                    }

                    when {
                        // Two or more points are fitted, a single point is centred at zoom 16.25,
                        // and none leaves the camera alone.
                        points.size > 1 -> {
                            mapHolder
                                .controller
                                ?.fitBounds(
                                    this,
                                    insets
                                )
                        }
                        points.size == 1 -> {
                            mapHolder
                                .controller
                                ?.moveCamera(
                                    points[0],
                                    16.25f,
                                    true
                                )
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }

        // Stored for the next call even when null, and even when the status matched neither
        // branch.
        lastPosition = getDriverPosition(rideStatus)
    }

    /**
     * Adds a new arrow marker at the given position; the heading arrow uses the blue drawable, and
     * the real one uses the black drawable.
     */
    private fun drawCar(position: Position, speed: Float, rotation: Int, fake: Boolean) {
        MarkerOptions(position).apply {
            this.speed = speed
            this.rotation = rotation.toFloat()
            icon = bitmapFromDrawable(
                requireContext(),
                if (fake) R.drawable.arrow_circle_up_blue else R.drawable.arrow_circle_up_black
            )
            // The real arrow sits above the heading arrow.
            zIndex = if (fake) 9.25f else 11.25f
        }.let {
            mapHolder.controller?.createMarker(it)
        }
    }

    /**
     * Shows the chain view while the ride status reports a finishing chain or the order is a
     * chain, and keeps one marker at the chain location.
     */
    private fun updateUserMarker() {
        val chainLocation: ChainPoint? = rideStatus?.chainLocation
        val isShown = (rideStatus?.finishingChain == true) || order.isChain()
        binding.chainView.setVisible(
            isShown
        )
        // The marker exists only while the chain view shows and the location has both coordinates;
        // otherwise it is removed and forgotten.
        if (isShown && chainLocation != null && chainLocation.toPosition() != null) {
            if (userMarker == null) {
                val position = chainLocation.toPosition()!!
                val bitmap = bitmapFromDrawable(requireContext(), 2131232417)
                userMarker = MarkerOptions(position).apply {
                    icon = bitmap
                }.let { mapHolder.controller?.createMarker(it) }
            } else {
                val position = chainLocation.toPosition()!!
                userMarker?.setPosition(position)
            }
        } else {
            userMarker?.remove()
            userMarker = null
        }
    }

    /**
     * Chooses one of two car icons: the will-be-right one needs the car's flag and an approaching
     * or chain order, and a missing rideStatus counts as no flag.
     */
    private fun updateCarBitmap() {
        val hasWillBeRight =
            (rideStatus?.car?.willBeRight ?: false) && (order.isCarApproaching() || order.isChain())
        carBitmap =
            bitmapScaler.loadScaledBitmap(if (hasWillBeRight) 2131232508 else 2131232507, markerZoom)
    }

    /** Redraws the order's pins after the ride sheet changed the order's points. */
    fun updateRideStatus() = updatePins()

    /** Hides the ride sheet's cancel row once the driver has arrived (106) or the ride started (107). */
    fun hideCancelButton() {
        if (order?.status == 106 || order?.status == 107) onTheWayFragment?.binding?.section1?.isVisible = false
    }

    /**
     * Syncs the map with order and rideStatus (pickup pin, status-change analytics, driver marker,
     * will-be-right view, my-location layer and route stops) and stores lastStatus last.
     */
    private fun updatePins() {
        // Nothing is drawn without an order or a map controller.
        if (order == null || mapHolder.controller == null) return

        when {
            this.orderMarker == null -> {
                order
                    ?.pickupPosition()
                    ?.let { position ->
                        val options = MarkerOptions(position)
                        options.anchorX = 0.5f
                        options.anchorY = 1.0f
                        options.icon = bitmapFromDrawable(requireContext(), 2131232509)
                        orderMarker =
                            mapHolder
                                .controller
                                ?.createMarker(options)
                    }
            }
            else -> {
                val position = order
                    ?.pickupPosition()
                // The pin is moved only when the pickup changed.
                if (position != null && orderMarker?.getPosition() != position) {
                    orderMarker?.setPosition(position)
                }
            }
        }

        if (order?.status == 106) {
            if (lastStatus != order?.status) {
                Analytics.logScreen("screen_car_arrived")
                val params = mutableMapOf<String, Any>().apply {
                    // Milliseconds from onViewCreated to the first pass that sees 106.
                    put("waiting_time", System.currentTimeMillis() - startTime)
                }
                Analytics.logEvent(params, "event_driver_arrived")
            }
        }

        if (order?.status == 107) {
            if (lastStatus != order?.status) {
                Analytics.logScreen("screen_car_ontheway")
            }
        }

        // Without rideStatus the pass ends here, leaving lastStatus as it was.
        if (rideStatus == null) {
            return
        }

        if (getDriverPosition(rideStatus) != null) {
            if (order?.driver != null) {
                updateCarBitmap()

                val hasWillBeRight =
                    (
                        rideStatus?.car?.willBeRight == true &&
                            (order.isCarApproaching() || order.isChain())
                        )
                // The view is shown once per will-be-right period; when the flag drops,
                // hideWillBeRight hides it and resets the flag.
                if (hasWillBeRight) {
                    if (!isWillBeRightShown) {
                        isWillBeRightShown = true
                        binding.willBeRightView.setVisible(true)
                    }
                } else {
                    requireActivity().runOnUiThread(hideWillBeRight)
                }
            }

            if (
                order?.isDriverHidden() != true &&
                getDriverPosition(rideStatus) != null
            ) {
                val position = getDriverPosition(rideStatus)!!
                // The first route point's speed, or 0 when it is missing.
                val speed =
                    rideStatus
                        ?.car
                        ?.route
                        ?.firstOrNull()
                        ?.speed
                        ?.toFloat()
                        ?: 0f
                // The taxi update uses 50 when no direction is known; the arrows use 0.
                val rotation = getDriverRotation(rideStatus) ?: 50

                if (isLocationEnabled) {
                    drawCar(position, speed, getDriverRotation(rideStatus) ?: 0, false)
                    val previous = previousPosition
                    if (previous != null) {
                        // A second, lighter arrow marks where the car is heading from its last position.
                        val fake = projectPosition(previous, position)
                        drawCar(
                            fake,
                            speed,
                            getDriverRotation(rideStatus) ?: 0,
                            true
                        )
                    }
                    previousPosition = position
                }

                // Created once; later positions go through nearTaxiInteractor, which receives this
                // marker from the lambda.
                if (carMarker == null) {
                    MarkerOptions(position).apply {
                        this.speed = speed
                        icon = carBitmap
                        zIndex = markerZoom
                    }.let { mapHolder.controller?.createMarker(it) }
                        .also { carMarker = it }
                }

                // The driver id falls back to Long.MAX_VALUE when the order has no driver.
                carMarker?.let { marker ->
                    nearTaxiInteractor
                        .updateTaxis(
                            listOf(
                                Taxi(
                                    order?.driver?.id ?: Long.MAX_VALUE,
                                    position.lat,
                                    position.lng,
                                    rotation,
                                    speed.toInt(),
                                    null,
                                )
                            )
                        ) { marker }
                }
            } else {
                // A hidden driver removes the car marker; it is created again once the driver is
                // shown.
                carMarker?.remove()
                carMarker = null
            }
        }

        if (order?.status == 105 || order?.status == 112) {
            if (lastStatus != order?.status) {
                Analytics.logScreen("screen_car_arriving")
            }
        }

        val status = order?.status
        // The my-location layer is on only for 105, 106 and 112.
        if (status != 110 && (status == 106 || status == 112 || status == 105)) {
            setLocationEnabled(true)
        } else {
            setLocationEnabled(false)
        }

        with(routeMarkers) {
            // The trailing null ends the list so that the last real stop can check for a next one.
            val points = listOf(
                order?.routePoint?.pointB,
                order?.routePoint?.pointC,
                order?.routePoint?.pointD,
                order?.routePoint?.pointE,
                null
            )

            // For 112 the stop markers are left as they are.
            if (order?.status != 112) {
                // Runs for indices 0 to 3 (size 5 minus 1). Example: with B and C set and D and E
                // null, B gets the index-0 icon, C gets the finish icon, and slots 2 and 3 are
                // cleared.
                for (stopIndex in 0 until points.size - 1) {
                    // Intermediate stops get numbered icons, the last stop gets the finish icon.
                    val hasNextStop =
                        points[stopIndex + 1] != null
                    val bitmapResId =
                        if (hasNextStop) {
                            when (stopIndex) {
                                0 -> 2131232517
                                1 -> 2131232520
                                2 -> 2131232519
                                else -> 2131232537
                            }
                        } else {
                            2131232506
                        }
                    val bitmap =
                        bitmapFromDrawable(
                            requireContext(),
                            bitmapResId
                        )
                    val point = points[stopIndex]
                    val lat = point?.lat
                    val lon = point?.lon
                    val position = when {
                        lat == null || lon == null -> null
                        else -> Position(
                            lat,
                            lon
                        )
                    }
                    if (position != null) {
                        val routeMarker = this[stopIndex]
                        if (routeMarker == null) {
                            val options = MarkerOptions(position).apply {
                                icon = bitmap
                            }
                            this[stopIndex] = mapHolder.controller?.createMarker(options)
                        } else if (routeMarker.getPosition() != position) {
                            this[stopIndex]?.setPosition(
                                position
                            )
                            this[stopIndex]?.setIcon(
                                bitmap
                            )
                        }
                    } else {
                        this[stopIndex]?.remove()
                        this[stopIndex] = null
                    }
                }
            }
        }

        // Stored for the next pass's change checks.
        lastStatus = order?.status!!
    }

    /**
     * Stores the presenter's order and rideStatus, then routes them through
     * handleOrderStatusFromSocket like a socket push. With a car, its first route point fills Car
     * with defaults (0.0 coordinates, speed 0, direction 50, date "1") and the car's eta is used;
     * without one, the status defaults to "arriving" and no car is sent. Missing chain coordinates
     * become 0.0.
     */
    override fun renderState(
        order: Order,
        rideStatus: RideStatus?
    ) = run {
        this.order = order
        this.rideStatus = rideStatus
        when {
            rideStatus?.car != null -> {
                handleOrderStatusFromSocket(
                    OrderStatusNew(
                        order.id,
                        rideStatus.status ?: "",
                        rideStatus.message,
                        Car(
                            rideStatus.car?.route?.getOrNull(0)?.lat ?: 0.0,
                            rideStatus.car?.route?.getOrNull(0)?.lon ?: 0.0,
                            rideStatus.car?.route?.getOrNull(0)?.speed ?: 0,
                            rideStatus.car?.route?.getOrNull(0)?.direction ?: 50,
                            rideStatus.car?.route?.getOrNull(0)?.date ?: "1"
                        ),
                        rideStatus.finishingChain,
                        ChainLocation(
                            rideStatus.chainLocation?.lat ?: 0.0,
                            rideStatus.chainLocation?.lon ?: 0.0
                        ),
                        rideStatus.car!!.eta,
                        null
                    )
                )
            }
            else -> {
                handleOrderStatusFromSocket(
                    OrderStatusNew(
                        order.id,
                        rideStatus?.status ?: "arriving",
                        rideStatus?.message,
                        null,
                        rideStatus?.finishingChain,
                        ChainLocation(
                            rideStatus?.chainLocation?.lat ?: 0.0,
                            rideStatus?.chainLocation?.lon ?: 0.0
                        ),
                        rideStatus?.car?.eta,
                        null
                    )
                )
            }
        }
    }

    private fun updateUi(order: Order?) {
        // A status can answer after the view is gone.
        if (view == null) return
        if (order == null) {
            mapHolder.controller?.clear()
            findNavController().popBackStack()
            return
        }
        this.order = order
        // OPEN ON THE WAY FRAGMENT
        if (onTheWayFragment == null && (order.status == 107 || order.isCarApproaching() || order.status == 106)) {
            if (onTheWayFragment != null) {
                onTheWayFragment = null
            }
            val id = order.id
            val onTheWayFragment = OnTheWayFragment().apply {
                this.orderId = id
            }
            var shownFragment: Fragment = onTheWayFragment
            this.onTheWayFragment = onTheWayFragment

            try {
                val fragmentManager = getFragmentManagerOrNull()
                val transaction = fragmentManager?.beginTransaction()
                val primaryFragment = fragmentManager?.primaryNavigationFragment
                if (primaryFragment != null) {
                    transaction?.detach(primaryFragment)
                }
                val taggedFragment = fragmentManager?.findFragmentByTag("onTheWay")
                if (taggedFragment == null) {
                    transaction?.add(
                        R.id.fragmentContainer,
                        shownFragment,
                        "onTheWay"
                    )
                } else {
                    transaction?.attach(taggedFragment)
                    shownFragment = taggedFragment
                    (taggedFragment as? OnTheWayFragment)?.let { this.onTheWayFragment = it }
                }
                transaction?.setPrimaryNavigationFragment(shownFragment)
                transaction?.setReorderingAllowed(true)
                // Runs the transaction at once, even after the state was saved, so the sheet is in
                // place before the calls below.
                transaction?.commitNowAllowingStateLoss()
            } catch (exception: Exception) {
            }
        }
        if (order.isDriverHidden()) {
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
        }
        if (order.isLastStatusShowed == false) {
            handleStatus(true)
        }
        val isArriving = order.status == 105
        val isArrived = order.status == 106
        val isWaiting = order.status == 112
        eta = null
        if (isArriving || isWaiting) {
            val orderEta = order.arriving
            if (orderEta != null) {
                try {
                    eta = orderEta
                    showStatus(getString(R.string.arrive_with_eta, orderEta), false)
                } catch (ignored: NumberFormatException) {
                }
            }
            setLocationEnabled(true)
        } else if (isArrived) {
            showStatus(getString(R.string.arrived), true)
            val willBeRight = rideStatus?.car?.willBeRight
            // For 106 this overrides handleStatus: the arrived panel shows only while the car's
            // willBeRight flag is not true.
            setOnTheWayVisible(willBeRight != true)
            setLocationEnabled(true)
        } else if (order.status == 107) {
            showStatus(getString(R.string.on_the_way), false)
            setLocationEnabled(false)
        } else if (order.isDriverHidden()) {
            binding.contentLayout.visibility = View.GONE
            setLocationEnabled(false)
        }
        updateUserMarker()
        // The camera is refitted at most once every 10 seconds.
        var recentlyFitted = false
        // Example: a pass 4 s after the last fit skips it, while a pass 12 s after fits and
        // restamps; timestamp is not a field of this fragment.
        if (SystemClock.elapsedRealtime() - timestamp < 10000L) {
            recentlyFitted = true
        } else {
            timestamp = SystemClock.elapsedRealtime()
        }
        if (!recentlyFitted) {
            fitMapBounds()
        }
        // orderLiveData is updated, and a finished order (109) loaded, only when onTheWayFragment
        // is set; the finished order's details open the rating sheet.
        if (onTheWayFragment != null) {
            orderViewModel.orderLiveData.value = order
            try {
                if (order.status == 109 && !requireActivity().isFinishing) {
                    orderViewModel.getOrderDetails(preferences.getUserId(), order.id, OrderStatusFragmentUpdateUi(this))
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Resets the stored profile, phone, token, countdown and orders-loaded preferences in one
     * apply, then drops the user held by UserHolder.
     */
    override fun showEmpty(): Unit =
        with(preferences) {
            prefs.edit()
                .putBoolean(
                    "IS_PROFILE_CREATED",
                    false
                )
                .putString(
                    "REGISTER_PHONE",
                    ""
                )
                .putString(
                    "USER_TOKEN",
                    ""
                )
                .putLong(
                    "REGISTER_COUNTDOWN_END_TIME",
                    0L
                )
                .putBoolean(
                    "ORDERS_FULLY_LOADED",
                    false
                )
                .apply()
            val customSSL = UserHolder.instance
            customSSL?.user = null
        }

    /**
     * Event ids: 1014 cancels the held order, 1042 carries the chosen cancel reason in data, 1044,
     * 1050 and 1054 show the no-connection layout, 2001 leaves with a cancelled result, and 1019
     * and 2002 reopen the order check or leave.
     */
    override fun onEvent(result: Event) {
        when (result.id) {
            1014 -> {
                this.order?.let { order ->
                    orderViewModel.cancelOrder(
                        preferences.getUserId(),
                        order.id,
                        CancelOrderCallback(this)
                    )
                    Analytics.logEvent(
                        mutableMapOf<String, Any>().apply {
                            eta?.let { put("eta", it) }

                            put("waiting_time", System.currentTimeMillis() - startTime)
                        },
                        "event_order_cancelled"
                    )
                }
            }
            1042 -> {
                // Data 712 closes the screen with the cancelled result and sends no reason.
                if (result.data == 712) {
                    setFragmentResult("OrderStatusFragment", bundleFrom("order_canceled" to "success"))
                    findNavController().popBackStack()
                    mapHolder.controller?.clear()
                } else {
                    // A missing data value counts as reason 1.
                    val key = (result.data ?: 1).toString()
                    if (order == null) {
                        setFragmentResult(
                            "OrderStatusFragment",
                            bundleFrom("order_canceled" to "success")
                        )
                        findNavController().popBackStack()
                        mapHolder.controller?.clear()
                    }
                    orderViewModel.onCancelReasonSelect(
                        preferences.getUserId(),
                        order?.id ?: 0L,
                        key
                    ) { CancelReasonSelectCallback(this).invoke(it) }
                    // Example: key "3" logs wrong_address_option, waited_too_long_option,
                    // drivers_request_option and then other_reason_option, four events; key "6"
                    // logs only other_reason_option, and any key outside 1 to 6 returns before it.
                    val params = mutableMapOf<String, Any>("time" to System.currentTimeMillis() - startTime)
                    // Each reason also counts towards every option listed after it.
                    when (key) {
                        "1" -> {
                            Analytics.logEvent(params, "ordered_by_mistake_option")
                            Analytics.logEvent(params, "already_caught_a_ride_option")
                            Analytics.logEvent(params, "wrong_address_option")
                            Analytics.logEvent(params, "waited_too_long_option")
                            Analytics.logEvent(params, "drivers_request_option")
                        }
                        "2" -> {
                            Analytics.logEvent(params, "already_caught_a_ride_option")
                            Analytics.logEvent(params, "wrong_address_option")
                            Analytics.logEvent(params, "waited_too_long_option")
                            Analytics.logEvent(params, "drivers_request_option")
                        }
                        "3" -> {
                            Analytics.logEvent(params, "wrong_address_option")
                            Analytics.logEvent(params, "waited_too_long_option")
                            Analytics.logEvent(params, "drivers_request_option")
                        }
                        "4" -> {
                            Analytics.logEvent(params, "waited_too_long_option")
                            Analytics.logEvent(params, "drivers_request_option")
                        }
                        "5" -> Analytics.logEvent(params, "drivers_request_option")
                        "6" -> Unit
                        else -> return
                    }
                    Analytics.logEvent(params, "other_reason_option")
                }
            }
            1044 -> showNoConnection()
            1050, 1054 -> showNoConnection()
            2001 -> {
                setFragmentResult("OrderStatusFragment", bundleFrom("order_canceled" to "success"))
                findNavController().popBackStack()
                mapHolder.controller?.clear()
            }
            1019, 2002 -> {
                Timber.tag("orderInfoValue").d("orderInfo $orderInfo")
                // Without orderInfo there is nothing to reopen the order check with, so the screen
                // closes with the cancelled result.
                if (orderInfo == null) {
                    setFragmentResult("OrderStatusFragment", bundleFrom("order_canceled" to "success"))
                    mapHolder.controller?.clear()
                    findNavController().popBackStack()
                } else {
                    val bundle = Bundle()
                    bundle.putParcelable("order", orderInfo)
                    mapHolder.controller?.clear()
                    findNavController().navigateToWithArgsIfNotCurrent(
                        R.id.action_orderStatusFragment_to_orderCheckFragment,
                        bundle
                    )
                }
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * Null when either coordinate is missing.
         */
        fun ChainPoint.toPosition() = run {
            if (lat == null || lon == null) {
                null
            } else {
                Position(lat!!, lon!!)
            }
        }

        /**
         * The driver's position is the first point of the car's route; it is null when there is no
         * car, no route point or a missing coordinate.
         */
        private fun getDriverPosition(rideStatus: RideStatus?): Position? {
            val point = rideStatus
                ?.car
                ?.route
                ?.firstOrNull()
            return if (point?.lat == null ||
                point.lon == null
            ) {
                null
            } else {
                with(point) {
                    Position(
                        lat!!,
                        lon!!
                    )
                }
            }
        }

        /**
         * The first route point's direction, or null; callers pick their own default.
         */
        private fun getDriverRotation(rideStatus: RideStatus?) = run {
            val point =
                rideStatus
                    ?.car
                    ?.route
                    ?.firstOrNull()
            point?.direction
        }
    }
}

/**
 * Adds one position to the builder.
 */
private fun BoundsBuilder.include(position: Position) = addPosition(position)

/**
 * Reads the builder's collected positions; fitMapBounds uses their count to choose between fitting
 * and centring.
 */
@Suppress("UNCHECKED_CAST")
private val BoundsBuilder.points: List<Position> get() = store as List<Position>

/** Moves the camera to show every included position inside the insets. */
private fun map.overlay.MapController.fitBounds(bounds: BoundsBuilder, insets: Padding) =
    map.overlay.MapController.animateTargetDefault(this, bounds, insets)

/** Remembers that the rider has seen the live order screen. */
private fun Settings.markOrderStatusOpened() = prefs.edit().putBoolean("IS_ORDER_STATUS_OPENED", true).apply()
