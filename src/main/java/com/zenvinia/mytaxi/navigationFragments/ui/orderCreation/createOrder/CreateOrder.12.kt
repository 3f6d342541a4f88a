package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.OrderCheckActivity
import com.zenvinia.mytaxi.activity.payment.PaymentTypeBottomDialog
import com.zenvinia.mytaxi.api.PredictionPriceHolder
import com.zenvinia.mytaxi.api.UpdateInfo
import com.zenvinia.mytaxi.dialog.TariffPriceSurgedDialog
import com.zenvinia.mytaxi.ga.AnalyticsHelper
import com.zenvinia.mytaxi.modal.UpdateDialog
import com.zenvinia.mytaxi.model.Comment
import com.zenvinia.mytaxi.model.OrderInfo
import com.zenvinia.mytaxi.navigationFragments.OnDestinationSelected
import com.zenvinia.mytaxi.navigationFragments.OnWishesSelected
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.data.models.Location
import com.zenvinia.mytaxi.ui.view.NearTaxiView

import org.parceler.Parcels

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateOrder : Fragment(), View.OnClickListener, OnDestinationSelected,
    OnWishesSelected, NearTaxiView {
    /**
     * Must be assigned before createOrder runs, since createOrder posts the button re-enable
     * through it.
     */
    lateinit var handler: Handler
    var surgePrice = 0
        private set
    private var estimatePricesHolder = MutableLiveData<List<PredictionPriceHolder>>()
    private var routeDistance = MutableLiveData<Double>()

    companion object {
        @JvmStatic
        fun newInstance(): CreateOrder {
            return CreateOrder()
        }
    }


    /**
     * Builds the order from the shared view model and opens OrderCheckActivity. pointFrom and its
     * name must be set, because the `!!` below throws otherwise.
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
        // Route points and all price fields are filled only when a destination exists. Without
        // one, OrderInfo carries just the pickup point, tariff, payment, comment and promo code.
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
            // The route passed in is always pickup first, then destination.
            orderInfo.routePoint = orderManager.getRoutePoints(routePoints, true)
            orderInfo.predictedPrice = orderSharedViewModel.predictedPrice.value
            // Truncated toward zero, so a distance of 1234.9 is stored as 1234.
            routeDistance.value?.let { orderInfo.predictedDistance = it.toInt() }
            // A matching calculated estimate overrides the predictedPrice set above only for
            // non-fixed tariffs. A fixed tariff sets fixedClientCost and leaves predictedPrice as
            // it was. selectedTariff must be non-null whenever this list is present. If several
            // entries match, the last one wins.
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
        // The card number is stored only for the "payme" payment alias.
        if (orderSharedViewModel.selectedPayment.value?.alias == "payme") {
            orderSharedViewModel.selectedPayment.value?.let { settings.saveUserCardNumber(it.cardNumber) }
        }
        // A null cash-back flag counts as not using the bonus.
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
        // The pin transition is shared only when there is no destination. The bottom sheet is
        // always shared.
        if (orderSharedViewModel.pointTo.value == null)
            pairList.add(transition1)
        val pairs =
            pairList.toTypedArray()
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), *pairs)

        // The activity is started before analytics are sent and the comment is saved, so those
        // steps do not delay the transition.
        startActivity(intent, options.toBundle())
        val order_created = Bundle()
        // Null fields are skipped rather than put into the bundle. Coordinates appear only for
        // points whose position is set.
        orderInfo.tariffId?.let { order_created.putLong("tariff_id", it) }
        order_created.putString("payment_alias", orderInfo.payment?.alias)
        // The promo code is reported only when settings.promoCode is on.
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
     * Ignores null or empty text. It reuses the stored comment with the same text when one exists,
     * otherwise it starts a new one. Each call adds one use and refreshes lastUsed, so repeated
     * orders with one comment share a single record.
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

    fun showUpdateDialog(info: UpdateInfo) {
        val isForceUpdate = info.isForceUpdate
        val bundle = Bundle()
        bundle.putString("URL", info.url)
        bundle.putBoolean("isForceUpdate", isForceUpdate)
        val modal = UpdateDialog()
        modal.arguments = bundle
        // A forced update cannot be dismissed by back press or an outside tap.
        modal.isCancelable = !isForceUpdate
        modal.show(childFragmentManager, "UpdateDialog")
    }

    /**
     * Confirming the surged price runs createOrder again. Declining leaves the screen unchanged.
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
     * The update dialog appears only for a successful response whose body has a url. Failed calls
     * are dropped without logging.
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
     * Tapping OK closes this warning and opens the payment type picker with orderClicked set.
     */
    fun displayPayMeWarningDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val dialogView: View = requireActivity().findViewById(android.R.id.content)
        val viewGroup: ViewGroup = dialogView as ViewGroup
        // The content view is passed as the parent so layout params resolve, but the view is not
        // attached to it. The dialog owns the view.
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
}
