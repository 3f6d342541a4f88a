/*
 * Bottom-sheet dialog that hosts a payment-method list fragment and a promo-code fragment, made
 * once per dialog instance and attached as children in onCreate. When the view is created, it
 * wires their callbacks to the injected OrderStatusListener, to dismiss, or to onPaymentCallback,
 * and shows any stored amount in the price label. The amount can be set before the view exists:
 * setAmount stores it and also updates the label while the dialog is visible. Every start after
 * the first sends the payment list's view model a retry intent, and the sheet's expanded state
 * decides which of two holders is visible.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.payment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.DialogPaymentBinding
import app.decor.OrderStatusListener
import extensions.addChildFragment
import org.koin.android.ext.android.inject
import payment.main.PaymentIntent
import uz.mytaxi.feature.payment.main.presentation.main_payment.MainPaymentFragment
import uz.mytaxi.feature.promocode.presentation.PromocodeMainFragment
import utils.formatPrice

class PaymentTypeDialog : BottomSheetDialogFragment() {

    private val viewBinding by viewBinding(DialogPaymentBinding::bind)
    val presenter by inject<OrderStatusListener>()
    private val mainPayment = MainPaymentFragment()
    private val promocode = PromocodeMainFragment()
    /**
     * Set true after the first onStart, so onStart can tell a reopening apart from the first
     * showing.
     */
    private var wasShown = false
    /**
     * Last non-null value from setAmount; while null, onViewCreated keeps the price label
     * invisible.
     */
    private var amount: Int? = null
    var onPaymentCallback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs once for each view creation, before any child callback is wired.
        onPaymentCallback?.invoke()
        // The payment list's rows: activate cashback, add a card, activate corporate; a chosen
        // payment refreshes the one the order screen shows.
        mainPayment.onCloseClick = {
            presenter.onRetry()
        }
        mainPayment.onAddCardClick = {
            presenter.onShow()
        }
        promocode.onApplied = {
            presenter.onDismiss()
            dismiss()
        }
        viewBinding.btnClose.setOnClickListener(CloseClickListener(viewBinding.btnClose) { dismiss() })
        // isInvisible hides the label but keeps its layout space, since it uses INVISIBLE rather
        // than GONE.
        viewBinding.tvPrice.isInvisible = amount == null
        amount?.let { amount ->
            viewBinding.tvPrice.text = getString(R.string.sum_format, amount.formatPrice())
        }
        // Tab switches, promo-code close and top-up all rerun onPaymentCallback, so the caller can
        // refresh after each.
        mainPayment.onTabSelected = {
            onPaymentCallback?.invoke()
        }
        promocode.onClosed = {
            onPaymentCallback?.invoke()
        }
        promocode.onCancelled = {
            dismiss()
        }
        mainPayment.onItemSelected = { card ->
            presenter.showMessage(card.toString())
        }
        mainPayment.onTopUpClick = {
            onPaymentCallback?.invoke()
        }
        mainPayment.onHelpClick = {
            presenter.onHide()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), theme)
        // The callback reads viewBinding, so it relies on the view existing by the time the sheet
        // changes state; onSlide does nothing.
        bottomSheetDialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The outer holder is shown only while the sheet is fully expanded
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    viewBinding.outerHolder.visibility = View.VISIBLE
                    viewBinding.innerHolder.visibility = View.INVISIBLE
                } else {
                    viewBinding.outerHolder.visibility = View.INVISIBLE
                    viewBinding.innerHolder.visibility = View.VISIBLE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        return bottomSheetDialog
    }

    override fun onStart() {
        super.onStart()
        // Every start after the first one asks the payment screen to reload
        if (wasShown) {
            mainPayment.viewModel.intents.accept(PaymentIntent.RetryRequested.INSTANCE)
        }
        wasShown = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs before onCreateDialog, so the BottomSheetDialog built there picks up this
        // style through theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundedReportBottomSheetDialogTheme)
        addChildFragment(mainPayment, R.id.main_payment_container)
        addChildFragment(promocode, R.id.main_promocode_container)
    }

    override fun dismiss() {
        // Only an attached fragment is dismissed; a callback that fires while the fragment is
        // detached does nothing.
        if (isAdded)
            super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adding the same fragment instance twice would fail, so a repeated show call is ignored.
        if (isAdded)
            return
        super.show(manager, tag)
    }

    fun setAmount(amount: Int?) {
        // A null amount is ignored and the last value stays; for example, setAmount(5000) followed
        // by setAmount(null) still shows 5000 formatted with sum_format.
        amount?.let {
            // If the dialog is not visible, only the stored value changes, and onViewCreated shows
            // it when the view is built.
            if (isVisible) {
                viewBinding.tvPrice.text = getString(R.string.sum_format, it.formatPrice())
                viewBinding.tvPrice.isInvisible = false
            }
            this.amount = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.dialog_payment, container, false)
    }
}
