/*
 * Hosts a MainPaymentFragment child, forwards its callbacks to an injected PaymentTypeCallbacks
 * presenter, and mirrors two of its reported values in LiveData that drive view visibility. The
 * child's view model receives a RetryRequested intent from the retry button, from an
 * "update_request" result whose "should_update" flag is true, and from onStart while wasShown is
 * false. The child's onDismiss reveals the connection error view.
 */
package uz.mytaxi.feature.payment.main.presentation.payment_type

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zenvinia.mytaxi.R
import org.koin.android.ext.android.inject
import payment.PaymentTypeCallbacks
import payment.main.PaymentIntent
import extensions.setStatusBarColor
import uz.mytaxi.core.util.view.onTouchAlpha
import uz.mytaxi.core.util.view.setNavigationClickListener
import uz.mytaxi.feature.payment.main.databinding.FragmentPaymentTypeBinding
import uz.mytaxi.feature.payment.main.presentation.main_payment.MainPaymentFragment

class PaymentTypeFragment : Fragment(R.layout.fragment_payment_type) {
    /**
     * Kept for the fragment's lifetime, so each onViewCreated puts the same child instance back
     * into the container.
     */
    private val mainPaymentFragment = MainPaymentFragment()
    private val viewBinding by viewBinding(FragmentPaymentTypeBinding::bind)
    private val presenter: PaymentTypeCallbacks by inject()
    private val hasCards = MutableLiveData(false)
    /**
     * Starting at 0 keeps clPayDebt hidden until the child reports a positive amount; for example,
     * 0 hides it and 5000 shows it.
     */
    private val amount = MutableLiveData(0)
    /** Stays false until the first onStart, so a return from a card screen is told apart from a visit. */
    private var wasShown = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        setStatusBarColor(R.color.white, this, true)

        childFragmentManager.beginTransaction()
            .replace(R.id.main_payment_container, mainPaymentFragment)
            .commit()
        viewBinding.apply {
            toolbar.setNavigationClickListener { presenter.onCloseClick() }
            clPayDebt.setOnClickListener {
                // Sends the latest amount as text, so 5000 becomes "5000".
                amount.value?.let { presenter.onAmountChanged(it.toString()) }
            }
            tvEdit.onTouchAlpha()
            tvEdit.setOnClickListener {
                presenter.onDismiss()
            }
            // Retry loading and hide the connection error view
            connection.retryButton.setOnClickListener {
                mainPaymentFragment.viewModel.intents.accept(PaymentIntent.RetryRequested.INSTANCE)
                // Hidden right away without waiting for the reload result; only the child's
                // onDismiss shows it again.
                connection.root.isVisible = false
            }
        }
        mainPaymentFragment.apply {
            onCloseClick = {
                presenter.onRetry()
            }
            onAddCardClick = {
                presenter.onPayClick()
            }
            onHelpClick = {
                presenter.onCancelClick()
            }
            onLoadingChanged = {
                hasCards.value = it
            }
            onTabSelected = {
                amount.postValue(it)
            }
        }
        hasCards.observe(viewLifecycleOwner) {
            viewBinding.tvEdit.isVisible = it
        }
        amount.observe(viewLifecycleOwner) {
            viewBinding.clPayDebt.isVisible = it > 0
        }
        setFragmentResultListener("update_request") { _, bundle ->
            val shouldUpdate = bundle.getBoolean("should_update")
            if (shouldUpdate) {
                mainPaymentFragment.viewModel.intents.accept(PaymentIntent.RetryRequested.INSTANCE)
            }
        }
        mainPaymentFragment.onItemSelected = { amount ->
            presenter.onAmountChanged(amount.toString())
        }
        mainPaymentFragment.onDismiss = {
            viewBinding.connection.root.isVisible = true
        }
    }

    override fun onStart() {
        super.onStart()
        // The store is kept for the activity and loads by itself only once, so each new visit
        // asks it to reload; its labels set hasCards and amount above.
        if (!wasShown) {
            mainPaymentFragment.viewModel.intents.accept(PaymentIntent.RetryRequested.INSTANCE)
        }
        // Set after the check, so later onStart calls on this instance send no reload.
        wasShown = true
    }
}
