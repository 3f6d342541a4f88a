/*
 * Runs the driver-search screen for one taxi order, from the moment the order is created or
 * reloaded until a driver is found, the search fails or the order is cancelled. onStart picks
 * where the order comes from: an ID in the arguments, OrderInfo passed in, or the view model's
 * active order. View-model results come back through three observers set up in onViewCreated. A
 * new-order result either shows a surge-price prompt or stores the server ID and opens the status
 * socket. Socket statuses are handled in handleOrderStatusFromSocket, and a details request sent
 * at most once moves the app to the order-status screen. The handlers share currentOrder,
 * orderInfo, the connectivity-poll subscription and a main-thread Handler that runs a slow camera
 * zoom-out loop.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.fragment

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import app.util3.ClickCallback

import app.ui.sheets.NoAvailableCarsDialog
import analytics.Analytics as EventLogger
import utils.formatPrice
import common.getConnectivityManager
import common.getOrderPosition
import mapper.toOrderEntity
import preferences.AppPreferences as AppConfig
import app.common.PreferenceStorage as Preferences
import common.Resource
import com.zenvinia.mytaxi.util.Status
import app.common.OrderStatusSocket as WebSocketManager
import com.zenvinia.mytaxi.databinding.FragmentOrderCheckBinding
import dialogs.MessageDialog
import errors.ApiErrorMapper.getErrorMessage as messageFor
import utils.NumberUtils.clearSession
import kotlin.collections.hashMapOf as paramsOf
import com.zenvinia.mytaxi.navigationFragments.data.Logout.restartApp
import map.overlay.MapOverlayHolder as MapController
import map.overlay.MapController as OverlayMapController
import ext.moveCamera
import navigation.Navigator
import app.entity.OrderEntity as OrderModel
import screens.Screen
import surge.SurgePriceDialog
import analytics.Analytics
import format.formatSeconds

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.activeOrder.fragments.model.OrderStatusNew
import com.zenvinia.mytaxi.application.App
import com.zenvinia.mytaxi.manager.CleanerManager
import com.zenvinia.mytaxi.modal.CancelSearchDriverDialog
import com.zenvinia.mytaxi.modal.OrderCreateErrorDialog
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import com.zenvinia.mytaxi.model.order.OrderInfo
import com.zenvinia.mytaxi.navigationFragments.navigateToWithArgsIfNotCurrent
import com.zenvinia.mytaxi.navigationFragments.viewLifecycleOwnerOrNull
import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.model.NewOrderResponse
import com.zenvinia.mytaxi.navigationFragments.ui.orderCheck.viewmodel.CheckOrderViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

import uz.mytaxi.core.model.DeliverySenderDetails
import uz.mytaxi.core.model.FixedPrice
import uz.mytaxi.core.model.Payment
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.model.RoutePoint
import uz.mytaxi.core.model.Tariff
import uz.mytaxi.error_message.ErrorMessageManager
import uz.mytaxi.logger.api.Logger
import uz.mytaxi.logger.manager.LogManager
import uz.mytaxi.logger.manager.LogType

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The layout is inflated through the constructor argument and bound in onViewCreated, which the
 * fragment lifecycle runs before onStart, so onStart can safely touch the views.
 */
class OrderCheckFragment : Fragment(R.layout.fragment_order_check), Screen {
    /**
     * Set only in onViewCreated; createOrderModel and every result handler write to it, so none of
     * them may run before the view exists.
     */
    internal lateinit var binding: FragmentOrderCheckBinding
    private val viewModel: CheckOrderViewModel by viewModel()

    /**
     * Koin resolves each of these lazily on first use, not when the fragment is constructed.
     */
    private val mapProvider by lazy { get<MapController>() }
    internal val preferences by lazy { get<Preferences>() }
    internal val appConfig by lazy { get<AppConfig>() }
    private val logManager by lazy { get<LogManager>() }
    private val errorMessageManager by lazy { get<ErrorMessageManager>() }
    private val cleanerManager by lazy { get<CleanerManager>() }
    internal val navigator by lazy { get<Navigator>() }

    /**
     * Filled only from the "order" argument in onStart. createOrderModel reads it, the surge
     * handler reads its tariff, and the details handler passes it on to the status screen as
     * "main_data".
     */
    private var orderInfo: OrderInfo? = null
    /**
     * The order the screen tracks. createOrderModel, the view-model lookups and the socket
     * "cancelled" lookup all replace it, and that lookup can leave it null.
     */
    var currentOrder: OrderModel? = null
    /**
     * Set in onViewCreated and used for elapsed-time analytics: 12,500 ms later gives 12,500 /
     * 1000.0 = 12.5 seconds for formatSeconds.
     */
    private var searchStartTime: Long = 0
    /**
     * Filled from currentOrder the first time the zoom loop runs with a known order and never
     * cleared afterwards, so later zoom steps keep centring on that point.
     */
    private var lastPosition: Position? = null
    /**
     * Stays true once details have been requested, so repeated socket events request order details
     * only once for each fragment instance.
     */
    private var orderStatusSent = false
    /**
     * The message dialog now on screen, if any. The dismiss listeners set it back to null, and
     * onPause dismisses it.
     */
    private var dialog: MessageDialog? = null
    /**
     * Becomes true once the driver-cancelled message has been shown, so a second "cancelled" event
     * does not show it again.
     */
    private var driverCanceled: Boolean = false
    /**
     * Starts out unsubscribed so that the isUnsubscribed check lets the first checkRegularInternet
     * call start polling.
     */
    private var subscription: Subscription = Subscriptions.unsubscribed()
    private var handler = Handler(Looper.getMainLooper())
    /**
     * updateCameraPosition posts this runnable again every 100 ms, so it runs as a loop until
     * removeCallbacks takes it off the queue.
     */
    private val updateRunnable: Runnable = Runnable {
        updateCameraPosition()
    }

    /**
     * Left empty, so nothing extra goes into the bundle; onStart rebuilds the screen from the
     * fragment arguments instead.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Runs on every start, not just the first. Removing "order" at the end keeps a later restart
     * from creating a second order from the same info, but ORDER_ID stays in the arguments and is
     * read again.
     */
    override fun onStart() {
        super.onStart()
        val bundle = arguments
        if (bundle != null) {
            // Cancel stays disabled until a result handler or hideLoading turns it back on.
            binding.buttonCancel.isEnabled = false
            // getLong returns 0 when the key is missing, so 0L means no ID was passed.
            val orderIdFromSendSMS = bundle.getLong("ORDER_ID")
            // API 33 and later use the typed getParcelable. Older versions use the untyped call
            // with a safe cast, which gives null for a value of another type.
            val sharedOrderInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("order", OrderInfo::class.java)
            } else {
                bundle.getParcelable<Parcelable>("order") as? OrderInfo
            }

            // Priority order: a stored order ID first, then shared order info, then the view
            // model's active order; with none of these the screen goes back to main.
            if (orderIdFromSendSMS != 0L) {
                viewModel.getOrderById(orderIdFromSendSMS) { orderModel ->
                    currentOrder = orderModel
                    orderModel?.let { bindOrder(it) }
                }
            } else if (sharedOrderInfo != null && sharedOrderInfo.isOrderInfoNull()) {
                binding.textViewMapAddress.text = sharedOrderInfo.pointA?.name
                orderInfo = sharedOrderInfo
                currentOrder = createOrderModel(sharedOrderInfo.tariff)
                currentOrder?.let { order ->
                    if (viewModel.newOrderResult.value == null) {
                        viewModel.createOrder(order, preferences.userId)
                    }
                }
            } else if (viewModel.activeOrder().value != null) {
                viewModel.loadActiveOrder { orderModel ->
                    currentOrder = orderModel
                    orderModel?.let { bindOrder(it) }
                }
            } else {
                // Arguments exist but none of the three sources applies, so there is no order to
                // search for.
                getNavigator().backToMain()
            }
            arguments?.remove("order")
        } else {
            // With no arguments at all, the app restarts instead of showing an empty search.
            restartApp(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        // Removes the zoom step posted from onViewCreated and centres the map on the order, so the
        // zoom loop stays stopped after resume until applyTariff starts it again.
        stopRouteUpdates()
    }

    override fun onPause() {
        super.onPause()
        // Dismissed so the dialog does not stay attached while the screen is out of the
        // foreground.
        dialog?.dismiss()
    }

    override fun onDestroyView() {
        // Stops the connectivity poll, whose callbacks write to binding, before the view goes
        // away.
        subscription.unsubscribe()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentOrderCheckBinding.bind(view)
        binding.let {
            // Clears whatever the shared map holds before this screen draws on it. The map is null
            // until the main screen has set one up, so every map call here is null-safe.
            getMapController().map?.clear()
            // Each result stream goes to its own handler: order creation, cancellation, and order
            // details.
            viewModel.newOrderResult.observe(viewLifecycleOwnerOrNull) { result -> subscribeToNewOrder(result) }
            viewModel.cancelOrderResult.observe(viewLifecycleOwnerOrNull) { result -> subscribeToCancelOrderResponse(result) }
            viewModel.orderDetailsResult.observe(viewLifecycleOwnerOrNull) { result -> subscribeToOrderDetailsResponse(result) }

            // The dp140 dimension is converted to pixels for the map padding.
            val padding = resources.getDimension(R.dimen.dp140).toInt()
            getMapController().setPadding(0, 0, padding)
            getMapController().map?.enableMyLocation(false)
            getMapController().map?.resetZoom(700)

            // The radar is played at once and again when its composition has loaded, in case it
            // was not ready at the first call.
            it.radarSearch.apply {
                playAnimation()
                addLottieOnCompositionLoadedListener { playAnimation() }
            }

            it.buttonCancel.setOnClickListener {
                // A click does nothing until some path has set currentOrder.
                currentOrder?.let { order -> cancelOrderClick(order) }
            }
        }
        searchStartTime = System.currentTimeMillis()

        EventLogger.logScreen("screen_car_search")

        // Starts the zoom-out loop if the map is already zoomed in past 11.
        updateCameraPosition()

        // Being offline at creation only shows the status overlay and stops the camera loop;
        // subscribeToNewOrder is what starts the connectivity poll later.
        if (!isNetworkAvailable()) {
            showLoading()
            stopRouteUpdates()
        }
    }

    /**
     * The cancel request is not sent here. It goes out only when the child fragment manager
     * delivers a "cancelSheetResult" result, whatever that result contains. The click itself is
     * logged with the elapsed search time and the pickup coordinates.
     */
    fun cancelOrderClick(order: OrderModel) {
        // The dialog texts are collected into the analytics properties, not handed to the dialog.
        val properties = mutableMapOf<String, Any>()
        properties["TITLE"] = getString(R.string.cancel_order_confirm_title)
        properties["MESSAGE"] = getString(R.string.cancel_order_confirm)
        properties["POSITIVE_BUTTON_TEXT"] = getString(R.string.yes)
        properties["NEGATIVE_BUTTON_TEXT"] = getString(R.string.no)
        properties["POSITIVE_CLICK_EVENT_ID"] = 1014
        properties["ORDER_ID"] = order.id

        val dialog = CancelSearchDriverDialog()
        // Registering again for the same key replaces the previous listener, so repeated clicks
        // still give a single cancel request for each result.
        childFragmentManager.setFragmentResultListener("cancelSheetResult", this) { _, _ ->
            val orderId = order.id
            val token = preferences.userId
            viewModel.cancelOrder(orderId, token)
        }
        dialog.show(childFragmentManager, "cancelDriverSearch")

        // For example, 45,300 ms since the search started becomes 45.3 seconds.
        properties["time"] =
            formatSeconds((System.currentTimeMillis() - searchStartTime) / (1000.0))
        // Latitude and longitude are added only when set, because the map holds only non-null
        // values.
        order.fromLatitude?.let {
            properties["lat"] = it
        }

        order.fromLongitude?.let {
            properties["lng"] = it
        }

        EventLogger.logEvent(properties, "click_cancel_button_none_driver")

    }

    /**
     * Polls connectivity on a 1 ms interval, with ticks handled on the main thread;
     * onBackpressureDrop drops ticks while the main thread is busy. The first online tick hides
     * the overlay, connects the socket and ends the poll. Until then each tick shows the overlay.
     * Ticks are posted to the main thread, which is still busy assigning the field, so the field
     * already holds this subscription when the callback calls unsubscribe.
     */
    internal fun checkRegularInternet() {
        if (subscription.isUnsubscribed) {
            subscription = Observable
                .interval(1, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isNetworkAvailable()) {
                        hideLoading()
                        // When no order is known, ID 0 is sent. toLong throws
                        // NumberFormatException if userId is empty or not numeric.
                        val id = currentOrder?.id ?: 0L
                        val preferencesToken = preferences.userId
                        connectSocket(id, preferencesToken.toLong())
                        subscription.unsubscribe()
                    } else {
                        showLoading()
                    }
                }, Throwable::printStackTrace)
        }
    }

    /**
     * Opens a socket only when there is none or it is not open, so repeated calls reuse an open
     * connection. If the manager already holds an orderStatus, it is handled at once, without
     * waiting for a new message.
     */
    private fun connectSocket(orderId: Long, taxiParkId: Long) {
        if (WebSocketManager.socket == null || WebSocketManager.socket?.isOpen != true) {
            WebSocketManager.connect(
                orderId,
                taxiParkId,
                appConfig.socketUrl, appConfig.userToken
            )
        }
        WebSocketManager.orderStatus?.let {
            handleOrderStatusFromSocket(it)
        }
    }

    /**
     * Builds a fresh order model from orderInfo. A non-null tariff overrides the info's tariff and
     * is also written back into orderInfo, so later reads see it. A null tariff falls back to the
     * info's own tariff. Without orderInfo every field stays null or false. Calling it also
     * disables Cancel until a result arrives.
     */
    private fun createOrderModel(tariff: Tariff?): OrderModel {
        binding.buttonCancel.isEnabled = false
        var pointA: Point? = null
        var pointB: Point? = null
        var shortAddressA: String? = null
        var shortAddressB: String? = null
        // Shadows the parameter so each branch below can reassign the tariff.
        var tariff: Tariff? = tariff
        var payment: Payment? = null
        var comment: String? = null
        var routePoint: RoutePoint? = null
        var promocode: String? = null
        var useBonus = false
        var airConditionerOn = false

        var predictedPrice: Int? = null
        var fixedClientCost: Int? = null
        var priceServiceCost: Int? = null
        var isFixedPrice: Boolean? = false
        var price: FixedPrice? = null
        var deliverySenderDetails: DeliverySenderDetails? = null
        var predictedDistance: Int? = null

        orderInfo?.let {
            pointA = it.pointA
            pointB = it.pointB
            pointA?.let { pointA ->
                shortAddressA = pointA.name
            }
            // predictedPrice is set again below in every case, so only predictedDistance depends
            // on a destination being present.
            pointB?.let { pointB ->
                shortAddressB = pointB.name
                predictedPrice = it.predictedPrice
                predictedDistance = it.predictedDistance
            }
            // For example, the surge path passes a tariff whose totalPrice is surge plus base
            // fare; orderInfo then carries that tariff, its ID and its pin image.
            tariff?.let { tariff ->
                it.tariff = tariff
                it.tariffId = tariff.id
                it.tariffPinImage = tariff.pinDefault
            } ?: run {
                tariff = it.tariff
            }
            payment = it.payment
            comment = it.comment
            promocode = it.promocode
            useBonus = it.useBonus
            airConditionerOn = it.airConditionerOn
            fixedClientCost = it.fixedClientCost
            predictedPrice = it.predictedPrice
            priceServiceCost = it.priceServiceCost
            routePoint = it.routePoint
            isFixedPrice = it.isFixedPrice
            deliverySenderDetails = it.deliveryDetails
            price = FixedPrice(
                null,
                it.cashBackValue,
                it.promoCodeValue,
                it.airConditionerCost,
                it.doorToDoorPrice
            )
        } ?: run {
            // Without order info the order carries no tariff.
            tariff = null
        }
        val order = OrderModel().apply {
            fromLatitude = pointA?.position?.lat
            fromLongitude = pointA?.position?.lng
            toLatitude = pointB?.position?.lat
            toLongitude = pointB?.position?.lng

            val calendar = Calendar.getInstance()
            // orderDate has minute precision and createdDate seconds precision, both in the
            // device's default locale and time zone.
            orderDate = calendar?.let { SimpleDateFormat("yyyy-MM-dd HH:mm").format(it.time) }

            this.comment = comment
            this.promocode = promocode

            fromStreet = shortAddressA
            toStreet = shortAddressB

            this.predictedPrice = predictedPrice
            this.predictedDistance = predictedDistance
            this.useBonus = useBonus
            this.airConditionerOn = airConditionerOn
            this.fixedClientCost = fixedClientCost
            this.priceServiceCost = priceServiceCost
            fixedPrice = price
            // A null isFixedPrice from the info is stored as false.
            this.isFixedPrice = isFixedPrice ?: false
            this.routePoint = routePoint
            this.payment = payment
            deliveryDetails = deliverySenderDetails
            this.tariff = tariff

            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            createdDate = dateFormat.format(Date())
        }

        return order
    }

    private fun getMapController(): MapController {
        return mapProvider
    }

    /**
     * Only an active network that reports itself connected counts; no default network gives null
     * and so false. It throws if App.instance has not been set.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getConnectivityManager(App.instance!!)
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    private fun getNavigator(): Navigator {
        return navigator
    }

    /**
     * Each call first drops any pending step. With zoom above 11 it zooms out by 0.0025, centres
     * on lastPosition and posts itself again 100 ms later. At zoom 11 or below, or with no map or
     * zoom, it stops. Starting from 16.25, reaching 11 takes (16.25 − 11) / 0.0025 = 2100 steps,
     * about 210 seconds.
     */
    private fun updateCameraPosition() {
        handler.removeCallbacks(updateRunnable)

        getMapController().map?.let { googleMap ->
            val cameraPosition = googleMap.cameraPosition()
            val currentZoom = cameraPosition?.zoom

            if (currentZoom != null && currentZoom > 11f) {
                // While zoom is above 11, the 5f floor and the min never change the result, so
                // finalZoom is always currentZoom minus 0.0025.
                val targetZoom = Math.max(5f, currentZoom - 0.0025f)
                val finalZoom = Math.min(currentZoom, targetZoom)

                if (lastPosition == null) {
                    lastPosition = currentOrder?.let { getOrderPosition(it) }
                }

                lastPosition?.let {
                    getMapController().map?.moveCamera(
                        it,
                        finalZoom, false
                    )
                }

                handler.postDelayed(updateRunnable, 100)
            }
        }
    }

    /**
     * Dispatches on the socket's status string and removes the offline overlay first. Three
     * statuses move a stored 103 to 105 and request details; later duplicates find 105 and do
     * nothing. "finished" stores 109, "cancelled" stores 102, and "driver_not_found" stores 111
     * and offers a retry. Any other status only hides the overlay.
     */
    internal fun handleOrderStatusFromSocket(orderStatusNew: OrderStatusNew) {
        Logger.write(
            "DriverNotFound",
            "handleOrderStatusFromSocket(), orderStatusNew=$orderStatusNew",
            null
        )
        hideLoading()
        when (orderStatusNew.status) {
            "driver_arriving" -> {
                // This branch looks up currentOrder's ID, while in_progress and driver_arrived use
                // the ID carried in the socket message.
                currentOrder?.let { order ->
                    viewModel.getOrderById(order.id) { updatedOrder ->
                        updatedOrder?.let {
                            // 103 is the value subscribeToNewOrder stores after creation; only an
                            // order still in that state moves on.
                            if (it.status == 103) {
                                it.status = 105
                                viewModel.updateOrder(it)
                                requestOrderDetails(it)
                                // Stops the connectivity poll, since the socket has already
                                // produced a status.
                                subscription?.unsubscribe()
                            }
                        }
                    }
                }
            }
            "in_progress" -> {
                orderStatusNew.id.let { id ->
                    viewModel.getOrderById(id) { updatedOrder ->
                        updatedOrder?.let {
                            if (it.status == 103) {
                                it.status = 105
                                viewModel.updateOrder(it)
                                requestOrderDetails(it)
                                subscription?.unsubscribe()
                            }
                        }
                    }
                }
            }

            "finished" -> {
                // Stored as 109 whatever the previous status, and details are requested at most
                // once.
                currentOrder?.status = 109
                currentOrder?.let {
                    viewModel.updateOrder(it)
                }
                currentOrder?.let {
                    requestOrderDetails(it)
                }
                subscription?.unsubscribe()
            }

            "driver_arrived" -> {
                orderStatusNew.id.let { id ->
                    viewModel.getOrderById(id) { updatedOrder ->
                        updatedOrder?.let {
                            if (it.status == 103) {
                                it.status = 105
                                viewModel.updateOrder(it)
                                requestOrderDetails(it)
                                subscription?.unsubscribe()
                            }
                        }
                    }
                }
            }

            "cancelled" -> {
                subscription?.unsubscribe()
                orderStatusNew.id.let { id ->
                    viewModel.getOrderById(id) { updatedOrder ->
                        currentOrder = updatedOrder
                        currentOrder?.status = 102
                        currentOrder?.let {
                            viewModel.updateOrder(it)
                        }
                    }
                }
                stopRouteUpdates()
                binding.radarSearch.cancelAnimation()
                dialog?.dismiss()
                dialog = null
                WebSocketManager.disconnect("Socked removed by client")
                // Only the first cancellation shows the driver-cancelled message.
                if (!driverCanceled) {
                    showDriverCanceled()
                }
            }

            "driver_not_found" -> {
                Logger.write("DriverNotFound", "DRIVER_NOT_FOUND -> {", null)
                currentOrder?.let {
                    // Status 111 is set on the in-memory order at once. The callback saves that
                    // same object and ignores the looked-up copy.
                    it.status = 111
                    viewModel.getOrderById(it.id) { updatedOrder ->
                        viewModel.updateOrder(it)
                    }
                    subscription?.unsubscribe()
                    Logger.write("DriverNotFound", "onDriverNotFound(), order=$it", null)

                    val message = getString(R.string.driver_not_found_retry)
                    Logger.write("DriverNotFound", "showRetryCurrentTariff(), message=$message", null)
                    // create returns null when the player cannot be set up, hence the safe calls.
                    // The completion listener's it is the player, released after the sound
                    // finishes.
                    val mediaPlayer = MediaPlayer.create(requireContext(), R.raw.push)
                    mediaPlayer?.setOnCompletionListener { it.release() }
                    mediaPlayer?.start()
                    val dialog = NoAvailableCarsDialog()
                    dialog.message = message
                    dialog.setCancelable(true)
                    // Yes re-creates the order with the same tariff through applyTariff.
                    dialog.onYesClick = ClickCallback { applyTariff(currentOrder?.tariff) }
                    dialog.onNoClick = ClickCallback {
                        val screenName = javaClass.simpleName
                        Analytics.report(
                            paramsOf(
                                Pair(
                                    "recreate_order_cancel",
                                    "canceled"
                                )
                            ), this, screenName
                        )
                        getNavigator().backToMain()
                        mapProvider.map?.clear()
                    }
                    Logger.write("DriverNotFound", "dialog.show()", null)
                    dialog.show(childFragmentManager, "noAvailableCars")
                    stopRouteUpdates()
                    var properties = mutableMapOf<String, Any>()
                    properties["time"] = formatSeconds(
                        (System.currentTimeMillis() - searchStartTime) / 1000.0
                    )
                    EventLogger.logEvent(properties, "start_view_driver_search_page")
                }
            }
        }
    }

    /**
     * Sends the details request only once per fragment instance, using the order's ID and the
     * stored user ID; the flag is never reset here.
     */
    private fun requestOrderDetails(currentOrder: OrderModel) {
        val currentOrderId = currentOrder.id
        if (!orderStatusSent) {
            viewModel.getOrderDetails(
                currentOrderId,
                preferences.userId
            )
            orderStatusSent = true
        }
    }

    /**
     * Shows the status overlay and blocks Cancel while there is no network.
     */
    internal fun showLoading() {
        binding.let { binding ->
            binding.buttonCancel.isEnabled = false
            binding.llAppStatus.visibility = View.VISIBLE
        }
    }

    /**
     * Re-enables Cancel along with hiding the overlay, so every caller also unblocks cancellation.
     */
    private fun hideLoading() {
        binding.let {
            it.buttonCancel.isEnabled = true
            it.llAppStatus.visibility = View.GONE
        }
    }

    /**
     * Stops the zoom loop and snaps the map, without animation, to the order's position when one
     * can be derived.
     */
    private fun stopRouteUpdates() {
        handler.removeCallbacks(updateRunnable)
        currentOrder?.let {
            val lastCameraPosition = getOrderPosition(it)
            lastCameraPosition?.let { position ->
                getMapController().map?.centerOn(position, false)
            }
        }
    }


    private fun showDriverCanceled() {
        // launchWhenResumed holds the block until the fragment is resumed, so a cancellation that
        // arrives in the background is shown when the user comes back.
        lifecycleScope.launchWhenResumed {
            val message = getString(R.string.order_canceled_by_driver)
            dialog = MessageDialog(requireContext(), message)
            dialog?.setOnDismissListener {
                driverCanceled = true
            }
            dialog?.show()
            driverCanceled = true
        }
    }

    /**
     * The socket is connected only with a non-empty user ID; otherwise the screen goes back to
     * main, but the order and address are still bound.
     */
    private fun bindOrder(order: OrderModel) {
        if (preferences.userId.isNotEmpty()) {
            connectSocket(order.id, preferences.userId.toLong())
        } else {
            getNavigator().backToMain()
        }
        currentOrder = order
        binding.textViewMapAddress.text = order.fromStreet
    }

    /**
     * Does nothing without a current order. It rebuilds the model with the given tariff, snaps the
     * camera to the previous order's position at zoom 16.25, restarts the zoom-out loop and sends
     * a new create request.
     */
    private fun applyTariff(tariff: Tariff?) {
        currentOrder?.let { order ->
            currentOrder = createOrderModel(tariff)
            val position = order.let { getOrderPosition(it) }
            position?.let {
                getMapController().map?.moveCamera(
                    it,
                    16.25f, false
                )
            }
            updateCameraPosition()
            // Without order info the new model has no points or tariff, so the old order is sent.
            viewModel.createOrder(if (orderInfo != null) currentOrder!! else order, preferences.userId)
        }
    }

    /**
     * Logged only when the resource carries data. On success, a surge alert asks the user to
     * accept the higher price. Otherwise the server ID is stored, along with status 103 and the
     * timing fields, and the socket is opened, or the connectivity poll starts if offline.
     */
    private fun subscribeToNewOrder(resource: Resource<NewOrderResponse>) {
        resource.data?.let {
            logManager.log(
                LogType.INFO, "",
                OrderCheckFragment::class.java.name, "subscribeToNewOrder",
                "status: ${resource.status}, error: ${resource.message}, data: ${resource.data}", null
            )
        }
        when (resource.status) {
            Status.SUCCESS -> {
                val data = resource.data

                data?.response?.let { response ->
                    if (response.isAlert() && response.getSurgePrice() != null) {
                        // The surge dialog cannot be dismissed without a choice. Yes works only if
                        // orderInfo has a tariff: its totalPrice becomes surge plus base fare and
                        // applyTariff re-creates the order, for example 5,000 + 12,000 = 17,000.
                        // Without a tariff, Yes only logs.
                        val surgePrice = response.getSurgePrice()!!
                        val baseFare = response.getBaseFare()

                        val formattedPrice = surgePrice.formatPrice()

                        val surgeDialog = SurgePriceDialog()
                        surgeDialog.message = formattedPrice
                        surgeDialog.setCancelable(false)
                        surgeDialog.onYesClick = {
                            orderInfo?.tariff?.let { tariff ->
                                tariff.totalPrice = surgePrice + baseFare
                                applyTariff(tariff)
                            }
                            EventLogger.logEvent(
                                mapOf(
                                    Pair("actual_price", surgePrice),
                                    Pair("result", true),
                                    Pair("is_destination_set", orderInfo?.pointB != null)
                                ),
                                "OrderCheckFragment",
                                "surge_pop_up"
                            )
                        }
                        surgeDialog.onNoClick = {
                            Analytics.report(
                                paramsOf(Pair("tariff_price_surged", "error")),
                                this,
                                javaClass.simpleName
                            )
                            EventLogger.logEvent(
                                mapOf(
                                    Pair("actual_price", surgePrice),
                                    Pair("result", false),
                                    Pair("is_destination_set", orderInfo?.pointB != null)
                                ),
                                "OrderCheckFragment",
                                "surge_pop_up"
                            )
                            getNavigator().backToMain()
                            mapProvider.map?.clear()
                        }
                        surgeDialog.show(childFragmentManager, "surgeDialog")
                    } else {
                        binding.buttonCancel.isEnabled = true
                        // The non-null assertion throws NullPointerException when the response
                        // carries no order ID, before the guarded block below runs.
                        currentOrder?.id = response.getOrder()?.getId()!!
                        requireActivity().invalidateOptionsMenu()

                        response.getOrder()?.getId()?.let { id ->
                            currentOrder?.id = id
                            requireActivity().invalidateOptionsMenu()
                            currentOrder?.status = 103
                            // The server's check interval and included time are kept on the saved
                            // order.
                            currentOrder?.checkInterval = response.getCheckInterval()
                            currentOrder?.includedTime = response.getIncludedTime()
                            currentOrder?.let { order ->
                                viewModel.updateOrder(order)
                            }

                            val order = currentOrder
                            order?.let {
                                if (isNetworkAvailable()) {
                                    hideLoading()
                                    connectSocket(order.id, preferences.userId.toLong())
                                } else {
                                    showLoading()
                                    checkRegularInternet()
                                }
                            }
                        }
                    }
                }
            }
            Status.ERROR -> {
                // Falls back to the "service_error" key when the resource has no message. The
                // lookup answers through a callback, so each dialog is shown only while the
                // fragment is still added.
                errorMessageManager.getErrorMessage(resource.message ?: "service_error") { error ->
                    binding.buttonCancel.isEnabled = false
                    // A blocked client gets a non-cancelable error dialog, and closing it returns
                    // to main. The resolved text falls back to the generic loading-error string
                    // when no localized message exists.
                    if (resource.message == "client_is_blocked") {
                        val errorDialog = OrderCreateErrorDialog()
                        val bundle = Bundle()
                        val text = error?.let { messageFor(it, preferences.language) }
                            ?: getString(R.string.error_on_loading)
                        bundle.putString("main_data", text)
                        errorDialog.arguments = bundle
                        errorDialog.setCancelable(false)
                        if (isAdded) {
                            errorDialog.show(childFragmentManager, "OrderCreateErrorDialog")
                        }
                        errorDialog.onClose = {
                            Analytics.report(
                                paramsOf(Pair("user_is_blocked", "fail_order")),
                                this,
                                javaClass.simpleName
                            )
                            getNavigator().backToMain()
                            mapProvider.map?.clear()
                        }
                    } else if (error != null) {
                        // A resolved error is shown in its localized text, or "Service Error" when
                        // no text exists for the language.
                        val message = messageFor(error, preferences.language) ?: "Service Error"
                        val errorMessageDialog = MessageDialog(requireContext(), message)
                        errorMessageDialog.onOkClick = {
                            Analytics.report(
                                paramsOf(Pair("backend_error", "error")),
                                this,
                                javaClass.simpleName
                            )
                            getNavigator().backToMain()
                            mapProvider.map?.clear()
                        }
                        // Clearing the field on dismiss keeps onPause from dismissing a dialog
                        // that is already gone.
                        errorMessageDialog.setOnDismissListener { dialog = null }
                        dialog = errorMessageDialog
                        if (isAdded) {
                            dialog?.show()
                        }
                    } else {
                        val errorMessageDialog = MessageDialog(requireContext(), "Service Error")
                        errorMessageDialog.onOkClick = {
                            Analytics.report(
                                paramsOf(Pair("backend_error", "error")),
                                this,
                                javaClass.simpleName
                            )
                            getNavigator().backToMain()
                            mapProvider.map?.clear()
                        }
                        errorMessageDialog.setOnDismissListener { dialog = null }
                        dialog = errorMessageDialog
                        if (isAdded) {
                            dialog?.show()
                        }
                    }
                }
            }

            Status.LOADING -> {
                binding.buttonCancel.isEnabled = false
            }
        }
    }

    /**
     * A successful cancel stores status 102, stops the camera loop, closes the socket and goes
     * back to main. It also clears the map and the stored order.
     */
    private fun subscribeToCancelOrderResponse(resource: Resource<*>) {
        resource.data?.let {
            logManager.log(
                LogType.INFO, "",
                OrderCheckFragment::class.java.name, "subscribeToCancelOrderResponse",
                "status: ${resource.status}, error: ${resource.message}, data: ${resource.data}", null
            )
        }
        when (resource.status) {
            Status.SUCCESS -> {
                binding.buttonCancel.isEnabled = false
                currentOrder?.status = 102
                currentOrder?.let {
                    viewModel.updateOrder(it)
                }
                stopRouteUpdates()
                WebSocketManager.disconnect("Order Successful canceled")
                Analytics.report(
                    paramsOf(Pair("order_canceled", "success")),
                    this,
                    OrderCheckFragment::class.java.simpleName
                )
                getNavigator().backToMain()
                mapProvider.map?.clear()
                cleanerManager.clearOrder()
            }
            Status.ERROR -> {
                // Cancel becomes usable again for every error; only the two messages below take
                // further action.
                binding.buttonCancel.isEnabled = true
                resource.message?.let {

                    when (it) {
                        "order_canceled" -> {
                            binding.buttonCancel.isEnabled = false
                            currentOrder?.status = 102
                            currentOrder?.let {
                                viewModel.updateOrder(it)
                            }
                            stopRouteUpdates()
                            WebSocketManager.disconnect("Order Canceled with error")
                            Analytics.report(
                                paramsOf(
                                    Pair(
                                        "order_canceled",
                                        "success"
                                    )
                                ),
                                this,
                                OrderCheckFragment::class.java.simpleName
                            )
                            getNavigator().backToMain()
                            mapProvider.map?.clear()
                            cleanerManager.clearOrder()
                        }

                        "Unauthorized" -> {
                            // An unauthorized reply clears the session, closes the socket,
                            // restarts the app and deletes all local database data.
                            clearSession(preferences)
                            WebSocketManager.disconnect("Order Canceled UNAUTHORIZED")
                            restartApp(requireContext())
                            cleanerManager.deleteAllDatabaseData()
                        }
                    }
                }
            }

            Status.LOADING -> {
                binding.buttonCancel.isEnabled = false
            }
        }
    }

    /**
     * On success, maps the details into an entity, carries over currentOrder's route point, stores
     * it with status 105 and resets the saved order ID to -1. It then moves to the status screen
     * with orderInfo and the order ID. Errors re-enable Cancel and loading disables it.
     */
    private fun subscribeToOrderDetailsResponse(resource: Resource<OrderDetailDTO>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val data = resource.data
                data?.let { result ->
                    val model = result.order.toOrderEntity()
                    model.routePoint = currentOrder?.routePoint
                    model.status = 105
                    val bundle = Bundle()
                    bundle.putParcelable("main_data", orderInfo)
                    currentOrder?.let { order -> bundle.putLong("ORDER_ID", order.id) }

                    viewModel.updateOrder(model)
                    preferences.saveOrderId(-1L)
                    stopRouteUpdates()

                    var navController: NavController? = null
                    // findNavController throws when the fragment is not inside a navigation host;
                    // the exception is swallowed and navigation is skipped.
                    try {
                        navController = findNavController()
                    } catch (e: Exception) {
                    }

                    if (navController != null) {
                        navController.navigateToWithArgsIfNotCurrent(
                            R.id.action_orderCheckFragment_to_orderStatusFragment,
                            bundle
                        )
                    }

                    mapProvider.map?.clear()


                    var properties = mutableMapOf<String, Any>()
                    properties["time"] = formatSeconds(
                        (System.currentTimeMillis() - searchStartTime) / 1000.0
                    )
                    EventLogger.logEvent(properties, "start_view_driver_search_page")
                }
            }
            Status.ERROR -> {
                binding.buttonCancel.isEnabled = true
            }

            Status.LOADING -> {
                binding.buttonCancel.isEnabled = false
            }
        }
    }

    companion object {
        const val NO_FLAG = 0
    }

}

/** The map the shared holder has now: null until the main screen has set one up. */
private val MapController.map: OverlayMapController? get() = controller

private fun OverlayMapController.cameraPosition() = cameraPosition

private fun OverlayMapController.enableMyLocation(enabled: Boolean) = setMyLocationEnabled(enabled)

/**
 * Moves the map to the position through the controller's default marker animation.
 */
private fun OverlayMapController.centerOn(position: Position, animate: Boolean) =
    OverlayMapController.animateMarkerDefault(this, position, animate)

/** Each pair is one event of the screen: its name and its result. */
private fun Analytics.report(params: Map<String, String>, owner: Fragment, screen: String) =
    params.forEach { (event, result) -> logEvent(mapOf("result" to result), screen, event) }

/**
 * SharedPreferences.apply updates memory at once and writes to disk in the background; the details
 * handler uses -1 to clear the stored order.
 */
private fun Preferences.saveOrderId(orderId: Long) = prefs.edit().putLong("ORDER_ID", orderId).apply()
