package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.model.Payment
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.navigationFragments.OnDestinationSelected
import com.zenvinia.mytaxi.navigationFragments.OnWishesSelected
import com.zenvinia.mytaxi.navigationFragments.data.ResultData
import com.zenvinia.mytaxi.navigationFragments.data.getFormattedPrice
import com.zenvinia.mytaxi.navigationFragments.setVisibilityWithAlpha
import com.zenvinia.mytaxi.navigationFragments.setVisibilityWithAlphaInvisible
import com.zenvinia.mytaxi.ui.view.NearTaxiView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_new_order.*

@AndroidEntryPoint
class CreateOrder : Fragment(R.layout.fragment_new_order),
    View.OnClickListener,
    OnDestinationSelected,
    OnWishesSelected,
    NearTaxiView {

    lateinit var handler: Handler
    lateinit var runnable: Runnable

    private var abstractMap: AbstractMap? = null
    private var behavior: BottomSheetBehavior<View>? = null

    private lateinit var pointAName: String

    private var isOrdering = false
    var currentPaymentTypes: ArrayList<Payment>? = null
    var isPaymentRequested = false

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var orderManager: OrderManager

    @Inject
    lateinit var nearTaxiInteractor: NearTaxiInteractor
    val viewModel: CreateOrderViewModel by viewModels()

    val orderSharedViewModel: OrderSharedViewModel by activityViewModels()

    override fun onSetA(addressTitle: String) {
        textViewPointA.text = addressTitle
        textSwitcher.setText(addressTitle)

        pointAName = addressTitle
    }

    override fun onSetB(addressTitle: String) {
        textViewPointB.text = addressTitle
        // The placeholder text means no destination is set. The my-location button shows only then
        // and is hidden once a real destination arrives.
        if (textViewPointB.text.toString() != resources.getString(R.string.where_to)) {
            fabMyLocation.setVisibilityWithAlphaInvisible(false)
        } else {
            fabMyLocation.setVisibilityWithAlphaInvisible(true)
        }
    }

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
                // Without a balance, the balance row keeps whatever visibility it already had.
                if (payment.balance != null) {
                    textViewPaymentBalance.visibility = View.VISIBLE
                    textViewPaymentBalance.text =
                        getString(R.string.cost_in_som, getFormattedPrice(payment.balance))
                }
            }
            alias == Payment.PAYME_ALIAS -> {
                settings.setPaymeDown(!payment.isServiceOk)
                textViewPaymentTitle.ellipsize = TextUtils.TruncateAt.END
                if (payment.title != null) {
                    // Shows only the last 9 characters of the title, e.g. a 16-character title
                    // keeps characters 7 through 15. This runs only when the title is non-null;
                    // otherwise the alias is shown.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isOrdering = false
        getUpdateInfo()
        getErrorMessages()

        // Handler() binds to the calling thread's looper. onCreate runs on the main thread, so
        // posted work runs there too.
        handler = Handler()
    }

    private fun getErrorMessages() {
        // Stored messages are cleared before the view model loads fresh ones, so old and new never
        // mix.
        orderManager.deleteAllErrorMessages()
        viewModel.initErrorMessages()
    }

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

    private fun initPaymentTypes() {
        currentPaymentTypes?.let {
            initPayments(it)
        }

        // No cached list yet. If a request is already out, the flag is cleared after 2 * 1000 =
        // 2000 ms so a later call can ask again; otherwise one request is made and marked. The
        // observer is registered in both cases.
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

            // Needs viewLifecycleOwner, so this must run after the view exists. Only Success
            // updates settings and fills the cache, which makes later calls skip the request.
            viewModel.payments.observe(viewLifecycleOwner, { paymentTypes ->
                if (paymentTypes is ResultData.Success) {
                    initPayments(paymentTypes.data)
                    currentPaymentTypes = paymentTypes.data
                }
            })
        }
    }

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
        // postValue lets this signal be sent from any thread once the settings are updated.
        orderSharedViewModel.initPaymentRemainder.postValue(true)
    }

    // Expands the tariff sheet, locks map scrolling and disables ordering while tariffs are shown.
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

    private fun animateCategoryTariffsUp() {
        rvCategoryTariffs?.visibility = View.VISIBLE
        // Slides the sheet up from the list height, or 240 when it is under 10, over 500 ms.
        // fillAfter keeps the end position.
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
}
