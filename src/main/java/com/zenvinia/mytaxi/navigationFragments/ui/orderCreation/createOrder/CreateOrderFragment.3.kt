package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import analytics.Analytics
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.api.PredictionPriceHolder
import com.zenvinia.mytaxi.model.SmartPoint
import com.zenvinia.mytaxi.model.order.OrderInfo
import com.zenvinia.mytaxi.mvvm.comment.CommentViewModel
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.data.models.Location
import com.zenvinia.mytaxi.navigationFragments.getViewLifecycleOwnerOrNull
import com.zenvinia.mytaxi.navigationFragments.navigateToWithArgsIfNotCurrent
import app.ui.binding.PaymeWarningDialogBinding
import app.listeners.PromocodeClickListener
import logging.Logger2
import app.ui.rotation.MapMarker
import app.callbacks.IndexedObserver
import org.koin.android.ext.android.inject
import app.binding.TransparentOverlayBinding
import api.repository.OrderDataSource
import tasks.DecorRunnable
import uz.mytaxi.core.model.DeliverySenderDetails
import uz.mytaxi.core.model.Payment

// Screen that builds and submits a new order from the selected points, tariff, payment and
// promocode state, and that shows an information dialog.
class CreateOrderFragment : Fragment(), View.OnClickListener {

    private var maxPassengers = 0
    private lateinit var adapter: MapMarker
    private var isDelivery = false
    private var payments: ArrayList<Payment> = arrayListOf()
    private var deliveryStep = 0


    private val routeViewModel: OrderDataSource by inject()
    private val commentViewModel: CommentViewModel by viewModels()


    private lateinit var sheetCreateOrder: TransparentOverlayBinding


    private var predictionPrices = MutableLiveData<List<PredictionPriceHolder>>()
    private var predictedPrice = MutableLiveData<Double>()

    private var retryCount = 0


    private val smartPointMarkers = HashMap<SmartPoint, MapMarker>()


    private val handler = Handler(Looper.getMainLooper())


    private val paymentTypeDialog: Dialog by lazy { Dialog(requireContext()) }


    fun submitOrder(details: DeliverySenderDetails) {
        // Runs on the main thread 600 ms later, whatever the rest of this method does.
        handler.postDelayed(DecorRunnable(this, 1), 600)
        val bundle = Bundle()
        val orderInfo = OrderInfo()
        orderInfo.pointA = h1()
        Logger2.tag("OrderFromLog")
        Logger2.d("1: name=${h1()?.address} pos=${h1()?.position}")

        // Only 1 to 4 extra points are copied into B to E. An empty list or one with more than 4
        // points leaves every extra point unset, while the route below still gets all of them.
        e1()?.let { points ->
            when (points.size) {
                1 -> {
                    orderInfo.pointB = points[0]
                }
                2 -> {
                    orderInfo.pointB = points[0]
                    orderInfo.pointC = points[1]
                }
                3 -> {
                    orderInfo.pointB = points[0]
                    orderInfo.pointC = points[1]
                    orderInfo.pointD = points[2]
                }
                4 -> {
                    orderInfo.pointB = points[0]
                    orderInfo.pointC = points[1]
                    orderInfo.pointD = points[2]
                    orderInfo.pointE = points[3]
                }
            }
        }
        orderInfo.comment = getOrderSharedViewModel().comment.value
        orderInfo.payment = getOrderSharedViewModel().payment.value
        // Point A and its address must be non-null here, or this throws before any navigation.
        val location = CandidatesItem(
            h1()!!.address!!, h1()!!.address!!,
            location = Location(h1()?.position?.lng, h1()?.position?.lat)
        )
        val routePoint = ArrayList<CandidatesItem>()
        routePoint.add(location)

        if (e1() != null) {
            // Delivery details are only attached here when extra points exist. The delivery branch
            // further down sets them in every case.
            if (getOrderSharedViewModel().tariff.value?.deliverySetting != null) {
                orderInfo.deliveryDetails = details
            }
            e1()?.forEach {
                // Every extra point needs a non-null address and position, or this throws.
                routePoint.add(
                    CandidatesItem(
                        address = it.address!!, name = it.address!!,
                        location = Location(it.position!!.lng, it.position!!.lat)
                    )
                )
            }

            val route = routeViewModel.getRoutePoint(routePoint)
            orderInfo.routePoint = route
            orderInfo.predictedPrice = getOrderSharedViewModel().predictedPrice.value
            // The distance comes from this fragment's own predictedPrice LiveData and is
            // truncated, so 12.7 becomes 12.
            predictedPrice.value?.let {
                orderInfo.predictedDistance = it.toInt()
            }
            getOrderSharedViewModel().predictionTariffs.value?.forEach {
                // Throws if predictions exist while no tariff is selected.
                if (it.tariffId == getOrderSharedViewModel().tariff.value!!.id) {
                    if (it.isFixed) {
                        orderInfo.fixedClientCost = it.cost
                        if (getOrderSharedViewModel().airConditionerStates[it.tariffId] == true) {
                            // The cost is truncated before the check, so 0.9 becomes 0 and is
                            // stored as null rather than 0.
                            it.orderDeduction.airConditionerCost?.toInt()?.let { airCost ->
                                orderInfo.airConditionerCost = if (airCost > 0) airCost else null
                            }
                        }
                        if (getOrderSharedViewModel().isCashbackEnabled.value == true)
                            orderInfo.cashBackValue = it.orderDeduction.cashBackValue
                        // A null promoCodeValue ends this item through return@forEach, so
                        // promocode and promoCodeValue stay unset. A value of 0 still counts and
                        // is copied.
                        if ((it.orderDeduction.promoCodeValue ?: return@forEach) >= 0) {
                            orderInfo.promocode = getOrderSharedViewModel().promocode.value?.code
                            orderInfo.promoCodeValue = it.orderDeduction.promoCodeValue
                            if (getLocationHelper().preferences.getBoolean(
                                    "PROMOCODE_STATE",
                                    false
                                )
                            )
                                bundle.putString("promocode", orderInfo.promocode)
                        }
                    } else {
                        // For a non-fixed tariff, this replaces the predictedPrice taken from the
                        // shared view model above.
                        orderInfo.predictedPrice = it.cost
                        if ((it.orderDeduction.promoCodeValue ?: return@forEach) >= 0) {
                            orderInfo.promocode = getOrderSharedViewModel().promocode.value?.code
                            orderInfo.promoCodeValue = it.orderDeduction.promoCodeValue
                            if (getLocationHelper().preferences.getBoolean(
                                    "PROMOCODE_STATE",
                                    false
                                )
                            )
                                bundle.putString("promocode", orderInfo.promocode)
                        }

                    }
                }
            }

            if (predictionPrices.value != null) {
                predictionPrices.value!!.forEach { priceHolder ->
                    if (priceHolder.timestamp == getOrderSharedViewModel().tariff.value!!.id) {
                        orderInfo.priceServiceCost = priceHolder.price
                    }
                }
            }
        } else {
            // Without extra points there is no prediction, so the promocode's own value is used
            // instead.
            if (getOrderSharedViewModel().promocode.value != null) {
                orderInfo.promocode = getOrderSharedViewModel().promocode.value?.code
                orderInfo.promoCodeValue = getOrderSharedViewModel().promocode.value!!.value
                // The promocode only reaches the next screen when the PROMOCODE_STATE preference
                // is true; it defaults to false.
                if (getLocationHelper().preferences.getBoolean("PROMOCODE_STATE", false))
                    bundle.putString("promocode", orderInfo.promocode)
            }
        }

        // Delivery tariffs always turn the stored air conditioner state off. Other tariffs need
        // both the per-tariff toggle and isConditionerEnabled.
        if (getOrderSharedViewModel().tariff.value?.deliverySetting != null) {
            orderInfo.deliveryDetails = details
            getOrderSharedViewModel().doorToDoorPrice.value?.let { doorToDoorPrice ->
                if (doorToDoorPrice.isDoorToDoorEnabled) {
                    orderInfo.doorToDoorPrice = doorToDoorPrice.doorToDoorBasePrice
                }
            }
            getLocationHelper().setAirConditionerState(false)
        } else {
            val useAirConditioner =
                getOrderSharedViewModel().airConditionerStates[getOrderSharedViewModel().tariff.value?.id] == true && (
                        getOrderSharedViewModel().tariff.value?.isConditionerEnabled == true)
            orderInfo.comment = getOrderSharedViewModel().comment.value
            orderInfo.airConditionerOn = useAirConditioner
            getLocationHelper().setAirConditionerState(useAirConditioner)
            bundle.putBoolean("use_air_conditioner", orderInfo.airConditionerOn)
        }

        // The card number is only stored for the "payme" alias, and a null number is saved as an
        // empty string.
        if (getOrderSharedViewModel().payment.value?.alias == "payme")
            getOrderSharedViewModel().payment.value?.let {
                getLocationHelper().setUserCardNumber(it.cardNumber ?: "")
            }
        orderInfo.useBonus = getOrderSharedViewModel().useBonus.value ?: false
        val tariff = getOrderSharedViewModel().tariff.value
        orderInfo.tariff = tariff
        orderInfo.tariffId = tariff?.id
        orderInfo.tariffPinImage = tariff?.pinDefault
        bundle.putParcelable("order", orderInfo)
        bundle.putInt("TYPE", 1103)
        orderInfo.tariffId?.let { tariffId ->
            bundle.putLong("tariff_id", tariffId.toLong())
        }
        bundle.putString("payment_alias", orderInfo.payment?.alias)
        orderInfo.predictedPrice?.let {
            // The price is truncated, so 15400.9 is passed as 15400.
            bundle.putInt("predicted_price", it.toInt())
        }
        bundle.putBoolean("use_bonus", orderInfo.useBonus)
        bundle.putString("comment", orderInfo.comment)
        bundle.putString("from_address", orderInfo.pointB?.address)
        orderInfo.pointB?.position?.let {
            bundle.putDouble("to_latitude", it.lat)
        }

        orderInfo.pointB?.position?.let {
            bundle.putDouble("to_longitude", it.lng)
        }
        orderInfo.pointA?.position?.let {
            bundle.putDouble("from_latitude", it.lat)
        }
        orderInfo.pointA?.position?.let {
            bundle.putDouble("from_longitude", it.lng)
        }

        val analytics = Analytics.firebaseAnalytics
        Analytics.logEvent("event_order_created")
        val params = LinkedHashMap<String, Any?>()
        orderInfo.pointA?.position?.let {
            params["lat"] = it.lat
        }
        orderInfo.pointA?.position?.let {
            params["lon"] = it.lng
        }
        orderInfo.tariffId?.let {
            params["tariff_id"] = it.toLong()
        }
        orderInfo.predictedPrice?.let {
            params["predicted_cost"] = it.toInt()
        }
        orderInfo.tariff?.let {
            params["minimum_cost"] = it.baseFare
            params["surge_price"] = it.surgePrice
        }
        Analytics.logEventWithParams(params, "click_order_now_button")

        val commentString = orderInfo.comment
        // A comment lookup is only started for a non-empty comment. Its result is observed with
        // the view's lifecycle owner.
        if (!commentString.isNullOrEmpty()) {
            commentViewModel.getCommentById(commentString)
            commentViewModel.commentResponse
                .observe(getViewLifecycleOwnerOrNull(), IndexedObserver(14, SaveCommentCallback(
                    commentString,
                    this
                )))
        }

        // Navigation runs last, so the bundle already holds every argument built above.
        findNavController().navigateToWithArgsIfNotCurrent(
            actionId = R.id.action_createOrder_to_orderCheckFragment,
            args = bundle
        )

    }

    /**
     * message is a string resource id, resolved through getString.
     */
    fun showInfoDialog(message: Int) {
        val builder = AlertDialog.Builder(requireContext())
        val contentView: View = requireActivity().findViewById(android.R.id.content)
        val binding = PaymeWarningDialogBinding.inflate(LayoutInflater.from(requireContext()), contentView as ViewGroup)
        builder.setView(binding.root)
        val dialog = builder.create()
        // A transparent window background lets the dialog layout's own background and shape show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.errorMessage.text = getString(message)
        binding.okButton.setOnClickListener(PromocodeClickListener(2, dialog, this))
        dialog.show()
    }

}
