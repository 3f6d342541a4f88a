/*
 * Shows the available payment options in a list and sends the user's choice either to a host
 * callback or to a blocking message dialog. Once the view exists, it asks the view model to load
 * payment data for the stored user id. It then collects the view model's flow. Progress shows a
 * shimmer placeholder, failure hides it and reports the error, and success builds the list items
 * with the current choice marked. Card clicks are first screened by configuraion: usable items go
 * to onPaymentSelect, and unusable ones set up and show the shared MessageDialog.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.ui.paymentContent

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import ch.Card as CardItem
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.ContentPaymentBinding
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.adapter.PaymentTypeAdapter
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.data.model.card.PaymentType
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.ui.MessageDialog
import errors.ApiErrorMapper
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import paymentdata.CancelClickListener
import paymentdata.DeleteCardClickListener
import paymentdata.OkClickListener
import ah.PaymentListItem
import app.data.common.Resource
import app.common.PreferenceStorage
import timber.log.Timber
import uz.mytaxi.core.util.fragment.addRepeatingJob
import uz.mytaxi.feature.corporate.util.logDebug
import uz.mytaxi.feature.corporate.util.FormatUtils2.resolveColor
import uz.mytaxi.feature.corporate.util.setButtonTint

class PaymentContentFragment : Fragment(R.layout.content_payment) {
    /**
     * Created once per fragment instance, so it keeps its items across view recreation; the
     * Progress branch relies on its itemCount to tell a first load from a reload.
     */
    private val paymentTypeAdapter: PaymentTypeAdapter = PaymentTypeAdapter()
    private val binding by viewBinding(ContentPaymentBinding::bind)
    private val viewModel: PaymentContentVM by viewModel()
    private val preferenceStorage by inject<PreferenceStorage>()
    /**
     * Assigned by the host; the default does nothing, so selections are silently dropped until a
     * real callback is set.
     */
    var onPaymentSelect: (item: PaymentListItem) -> Unit = {}
    /**
     * A single dialog instance is built on the first blocked click and reused; its lambdas are
     * reassigned on every such click, so they always describe the card tapped last.
     */
    private val messageDialog: MessageDialog by lazy { MessageDialog() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvContents.adapter = paymentTypeAdapter
        addRepeatingJob(viewLifecycleOwner, Lifecycle.State.CREATED) {
            // A stored id that is empty or not numeric becomes null, and that null is passed on to
            // the view model unchanged.
            val userId = preferenceStorage.getUserId().toIntOrNull()
            viewModel.collectPaymentData(userId)
        }

        paymentTypeAdapter.onItemClick = { item ->
            when (item) {
                is PaymentListItem.Cash, is PaymentListItem.Corporate -> {
                    onPaymentSelect(item)
                }
                is PaymentListItem.Card -> {
                    val card = item.card
                    // True means the card must not be selected; see configuraion for the exact
                    // conditions.
                    val cardStatus = configuraion(item.paymentType, card)

                    if (cardStatus) {
                        // Only the "payme" and "upay" aliases set a message; any other alias
                        // leaves the text view as it is.
                        messageDialog.textView = { text ->
                            if (item.paymentType.alias == "payme")
                                text.text = (getString(R.string.payme_down))
                            if (item.paymentType.alias == "upay")
                                text.text = (getString(R.string.upay_down))
                        }
                        // Only the "error" and "fail" statuses change the image; the status checks
                        // here and in the button setters below decide which dialog variant the
                        // user sees.
                        messageDialog.lottieAnimationView = {
                            if (card!!.status == "error") {
                                it.setImageResource(R.drawable.ic_card_error)
                            } else if (card.status == "fail") {
                                it.setImageResource(R.drawable.ic_card_fail)
                            }
                        }
                        // A "fail" card hides this button, so only OK remains; an "error" card
                        // shows it as a gray Cancel. The cancel listener is attached in both
                        // cases.
                        messageDialog.negativeButton = { dialog, negativeButton ->
                            if (card!!.status == "fail") {
                                negativeButton.visibility = View.GONE
                            }
                            if (card.status == "error") {
                                negativeButton.visibility = View.VISIBLE
                                negativeButton.text = getString(R.string.cancel)
                                negativeButton.setButtonTint(R.color.gray_light)
                                negativeButton.setTextColor(
                                    resolveColor(
                                        R.color.corp_black,
                                        this@PaymentContentFragment
                                    )
                                )
                            }
                            negativeButton.setOnClickListener(
                                CancelClickListener(negativeButton, dialog)
                            )
                        }
                        // "fail" turns this into a yellow OK button, while "error" turns it into a
                        // red Delete card button whose listener also receives this fragment. Any
                        // other status leaves the button untouched.
                        messageDialog.positiveButton = { dialog, positiveButton ->
                            if (card!!.status == "fail") {
                                positiveButton.visibility = View.VISIBLE
                                positiveButton.setButtonTint(R.color.corp_yellow)
                                positiveButton.text = getString(R.string.ok)
                                positiveButton.setTextColor(
                                    resolveColor(
                                        R.color.corp_black,
                                        this@PaymentContentFragment
                                    )
                                )
                                positiveButton.setOnClickListener(
                                    OkClickListener(positiveButton, dialog)
                                )
                            }
                            if (card.status == "error") {
                                positiveButton.visibility = View.VISIBLE
                                positiveButton.setButtonTint(R.color.corp_red)
                                positiveButton.text = getString(R.string.delete_card)
                                positiveButton.setTextColor(
                                    resolveColor(
                                        R.color.white,
                                        this@PaymentContentFragment
                                    )
                                )
                                positiveButton.setOnClickListener(
                                    DeleteCardClickListener(positiveButton, dialog, this@PaymentContentFragment)
                                )
                            }
                        }
                        // showNow commits synchronously, so isAdded becomes true at once, and a
                        // second quick tap cannot add the same instance twice.
                        if (!messageDialog.isAdded) messageDialog.showNow(parentFragmentManager, "message")
                    } else {
                        onPaymentSelect(item)
                    }
                }
                is PaymentListItem.AddCard -> {
                    onPaymentSelect(item)
                }
            }
        }

        viewModel.run {
            // Collection pauses while the view is below STARTED and resumes when it returns, so
            // updates are not applied to a hidden list.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // collectLatest cancels work on an older emission as soon as a newer one arrives,
                // so only the latest state reaches the adapter.
                flow.collectLatest {
                    "paymentDataState.collectLatest".logDebug()
                    when(it) {
                        is Resource.Failure -> {
                            setShimmerVisible(false)
                            ApiErrorMapper.showError(
                                this@PaymentContentFragment,
                                it.error.message.toString()
                            )
                        }
                        is Resource.Progress -> {
                            // The shimmer appears only when the list is empty; on a reload the
                            // existing items stay visible instead of flashing a placeholder.
                            if (paymentTypeAdapter.itemCount == 0) setShimmerVisible(true)
                        }
                        is Resource.Success -> {
                            val data = it.data
                            val list = mutableListOf<PaymentListItem>()
                            val paymentTypes = data.paymentTypes
                            val cards = data.cards
                            val corporateInfo = data.corporateInfo
                            // The current card's number is the key for marking a card item
                            // selected, and its alias marks the cash or corporate item.
                            val currentCardAlias = viewModel.getCurrentCard().cardNumber
                            val serverType = viewModel.getCurrentCard().alias

                            // Item order follows the server's paymentTypes order, and cards are
                            // grouped under their type; aliases other than these four produce no
                            // item. For example, types [cash, payme] with two payme cards give
                            // Cash, Card, Card, AddCard.
                            for (type in paymentTypes) {
                                when (type.alias) {
                                    "corporate_account" -> {
                                        val corporateItem = PaymentListItem.Corporate(
                                            type.alias,
                                            corporateInfo,
                                            type
                                        )
                                        if (serverType == "corporate_account") {
                                            corporateItem.selected = true
                                        }
                                        list.add(corporateItem)
                                    }
                                    "cash" -> {
                                        val cashItem = PaymentListItem.Cash(
                                            type.alias,
                                            type
                                        )
                                        if (serverType == "cash") {
                                            cashItem.selected = true
                                        }
                                        list.add(cashItem)
                                    }
                                    "upay" -> {
                                        cards.filter {
                                            it.paymentType == "upay"
                                        }.forEach {
                                            val upayCards = PaymentListItem.Card(
                                                type.alias,
                                                type,
                                                it
                                            )
                                            // The split lists are equal exactly when the two
                                            // strings are equal, so a card is selected only on an
                                            // exact match; a null current number never matches.
                                            if (currentCardAlias?.split(" ") == it.alias.split(" ")) {
                                                upayCards.selected = true
                                            }
                                            list.add(upayCards)
                                        }
                                    }
                                    "payme" -> {
                                        cards.filter {
                                            it.paymentType == "payme"
                                        }.forEach {
                                            val paymeCards = PaymentListItem.Card(
                                                type.alias,
                                                type,
                                                it
                                            )
                                            if (currentCardAlias?.split(" ") == it.alias.split(" ")) {
                                                paymeCards.selected = true
                                            }
                                            list.add(
                                                paymeCards
                                            )
                                        }
                                    }
                                }
                            }
                            // The add-card entry is always appended last, even when the server
                            // returns no types.
                            list.add(PaymentListItem.AddCard())
                            // The whole list is replaced on each Success, so selection flags come
                            // from the latest server state.
                            paymentTypeAdapter.setItems(list)
                            setShimmerVisible(false)
                        }

                    }
                }
            }
        }
    }

    // True when the payment method can't be used and the error dialog has to be shown instead
    private fun configuraion(paymentType: PaymentType, card: CardItem?): Boolean {
        // With no card, only the type's flags matter. For example, isVerified true and isServiceOk
        // true with a card status of "fail" gives true, and the dialog opens; the same flags with
        // any other status give false, and the card is selected.
        return if (card == null) {
            !paymentType.isVerified || !paymentType.isServiceOk
        } else {
            !paymentType.isVerified || !paymentType.isServiceOk ||
                card.status == "error" || card.status == "fail"
        }
    }

    /**
     * The shimmer animation is started and stopped together with its visibility, so it never keeps
     * running while hidden.
     */
    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.shimmerLayout.isVisible = true
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.isVisible = false
            binding.shimmerLayout.stopShimmer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logs only; it has no effect on the fragment's state.
        Timber.tag("tekseriew").d("onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.tag("tekseriew").d("onDestroyView")
    }
}
