package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.gartavan.util.Utils
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.payment.PaymentTypeBottomDialog
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import com.zenvinia.mytaxi.manager.CommentManager
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.manager.OrderManager
import com.zenvinia.mytaxi.manager.PaymentManager
import com.zenvinia.mytaxi.manager.StatisticsManager
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.navigationFragments.OnDestinationSelected
import com.zenvinia.mytaxi.navigationFragments.OnWishesSelected
import com.zenvinia.mytaxi.navigationFragments.data.models.DynamicPrice
import com.zenvinia.mytaxi.navigationFragments.data.repository.LocationRepository
import com.zenvinia.mytaxi.navigationFragments.data.repository.PaymentRepository
import com.zenvinia.mytaxi.navigationFragments.ui.TheMap
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.ui.interactor.ActiveOrderInteractor
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor
import com.zenvinia.mytaxi.ui.view.NearTaxiView
import com.zenvinia.mytaxi.util.Settings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.regex.Pattern

// This file holds one part of the CreateOrder fragment: estimate price calculation,
// the payment type and address dialogs, lazily created collaborators and nested helpers.
// Members used here that are declared in other parts:
//   constructor()
//   fun getAbstractMap(): AbstractMap?
//   fun clearMapAssets()
@Suppress("NAME_SHADOWING", "DEPRECATION")
class CreateOrder : Fragment(), View.OnClickListener, OnDestinationSelected,
    OnWishesSelected, NearTaxiView {

    /**
     * Koin's inject() is lazy, so each collaborator is resolved on first access rather than when
     * the fragment is constructed.
     */
    val orderManager: OrderManager by inject()
    val commentManager: CommentManager by inject()
    val activeOrderInteractor: ActiveOrderInteractor by inject()
    val statisticsManager: StatisticsManager by inject()
    val settings: Settings by inject()
    val logManager: LogManager by inject()
    val theMap: TheMap by inject()
    val locationRepository: LocationRepository by inject()
    val nearTaxiInteractor: NearTaxiInteractor by inject()
    val paymentManager: PaymentManager by inject()
    /**
     * Scoped to the host activity, so other fragments of the same activity see the same point and
     * price holders.
     */
    val orderSharedViewModel: OrderSharedViewModel by activityViewModels()
    /**
     * Scoped to this fragment and cleared with it, unlike orderSharedViewModel.
     */
    val viewModel: CreateOrderViewModel by viewModel()
    val paymentRepository: PaymentRepository by inject()

    private var isPaymentTypeOpen = false

    private var abstractMap: AbstractMap? = null

    /**
     * Returns an empty list and posts nothing when predictionResult is null or no destination
     * point is set. A null dynamicPrice also yields an empty list, but that empty list is still
     * posted.
     */
    fun calculateEstimatePrice(dynamicPrice: DynamicPrice?, predictionResult: List<PredictionTariffsResult>?): List<PredictionTariffsResult> {
        val calculatedEstimatePrices = mutableListOf<PredictionTariffsResult>()
        val estimatePrices = predictionResult

        // Prices are only recalculated once pointTo has a value.
        estimatePrices?.also {
            if (orderSharedViewModel.getPointTo().value != null) {
                it.forEach { prediction ->
                    dynamicPrice?.also {
                        var totalPrice: Int? = null

                        // The branches run from the widest combination of flags to single flags,
                        // so a prediction gets exactly one calculation. Reordering them would let
                        // a single-flag branch catch combined selections.
                        if (it.isPromoCodeSelected && it.isCashBackSelected && it.isAirConSelected) {
                            // Without promoCodeInfo, totalPrice stays null here even though air
                            // conditioning and cashback are selected.
                            if (it.promoCodeInfo != null) {
                                when {
                                    // The promo value is applied only for an active
                                    // "discount_on_amount" code. Any other code type or an
                                    // inactive code is passed as 0.
                                    it.promoCodeInfo.isActive && it.promoCodeInfo.type == "discount_on_amount" -> {
                                        // A null cost is treated as 0 in every branch.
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

                        // totalPrice is null when no flag is set or promoCodeInfo is missing. In
                        // that case the server cost is copied unchanged, which may itself be null.
                        calculatedEstimatePrices.add(
                            PredictionTariffsResult(
                                prediction.tariffId,
                                totalPrice ?: prediction.cost,
                                prediction.isFixed
                            )
                        )
                    }
                }

                // postValue allows this to run off the main thread. Observers may see only the
                // latest of several quick posts.
                orderSharedViewModel.calculatedEstimatePricesHolder.postValue(calculatedEstimatePrices)
            }
        }

        return calculatedEstimatePrices
    }

    /**
     * True if any ASCII digit appears anywhere: "ab3" gives true, "" and "abc" give false. The
     * pattern is recompiled on every call.
     */
    fun stringContainsNumber(s: String): Boolean {
        val p = Pattern.compile("[0-9]")
        val m = p.matcher(s)
        return m.find()
    }

    /**
     * handler and runnable must be assigned first, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    fun openPaymentTypeDialog() {
        PaymentTypeBottomDialog()
            .show(childFragmentManager, "paymentTypeDialog")
        // Cancels the pending runnable while the payment sheet is showing.
        handler.removeCallbacks(runnable)
        isPaymentTypeOpen = true
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    companion object {
        @JvmStatic
        fun newInstance(): CreateOrder {
            return CreateOrder()
        }
    }

    /**
     * This NearTaxiView callback is deliberately a no-op on this screen.
     */
    override fun onFail() {}

    /**
     * This NearTaxiView callback is also a no-op.
     */
    override fun noCars() {}

    /**
     * footerHeight is accepted but not read. The last item's right inset uses headerHeight.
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
            // No offsets are set while the RecyclerView has no adapter.
            parent.adapter?.let { adapter ->
                when (parent.getChildAdapterPosition(view)) {
                    // Position 0 is matched before the last position, so a single-item list gets
                    // only the left inset. Example: headerHeight 120 gives left 30, and values
                    // below 90 give a negative inset.
                    0 -> outRect.left = headerHeight - 90
                    adapter.itemCount - 1 -> outRect.right = headerHeight
                    else -> outRect.set(0, 0, 0, 0)
                }
            }
        }
    }

    /**
     * Reuses the payme warning layout and replaces its icon and message with add-point content.
     */
    fun addPointDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val viewGroup: ViewGroup = requireActivity().findViewById(android.R.id.content)
        val dialogView: View = LayoutInflater.from(requireContext())
            .inflate(R.layout.payme_warning_dialog, viewGroup, false)
        builder.setView(dialogView)
        val alertDialog: AlertDialog = builder.create()
        // A transparent window lets the layout's own background shape show instead of the default
        // dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogView.findViewById<ImageView>(R.id.warningLogo)?.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_set_on_map_warning)
        dialogView.findViewById<TextView>(R.id.errorMessage)?.text =
            getString(R.string.add_point_warning)
        dialogView.findViewById<TextView>(R.id.btnPayMeWarningOk)?.setOnClickListener {
            alertDialog.dismiss()
            // Map scrolling is re-enabled and map assets are cleared before leaving, so the search
            // screen starts with a usable, empty map.
            getAbstractMap()?.setScrollGesturesEnabled(true)
            clearMapAssets()
            val directions =
                CreateOrderDirections.action_createOrder_to_addressSearch()
            // "to" makes the address search fill the destination point.
            directions.setAddress_type("to")
            // Navigation is skipped if the fragment's view is already gone when OK is tapped.
            view?.let { Navigation.findNavController(it).navigate(directions) }
        }
        alertDialog.show()
    }

    lateinit var runnable: Runnable
    lateinit var handler: Handler
}
