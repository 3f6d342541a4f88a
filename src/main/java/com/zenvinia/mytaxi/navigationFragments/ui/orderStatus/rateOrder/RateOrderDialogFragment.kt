/*
 * Shows a bottom sheet after a trip that collects a star rating, feedback reasons, a comment and,
 * when the remote flag "is_tip_available" is on, a tip charged to a saved card. onViewCreated
 * registers observers on the view model's tip presets and cards and on three child dialogs
 * (comment, custom tip, card picker), and each observer writes the rider's choice into a field.
 * Nothing is submitted until onDismiss, which reads those fields, stores the finished order, calls
 * rateDriver and maybe leaveTip. When the sheet sits inside OrderStatusFragment, onDismiss also
 * clears the shared order state and navigates to order creation.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.rateOrder

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.mvvm.order.manager.NewOrderManager
import com.zenvinia.mytaxi.navigationFragments.navigateIfNotCurrent
import com.zenvinia.mytaxi.navigationFragments.data.models.LeavingTipRequest
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment.OrderStatusFragment
import com.zenvinia.mytaxi.util.RemoteConfigUtils
import app.callbacks.BaseTipBottomSheetFragment
import app.callbacks.CardsDialogFragment
import app.callbacks.ReviewCommentDialog
import app.callbacks.TipDialogFragment
import analytics.Analytics
import app.ui.TipAdapter
import ui.BottomSheetShowListener
import ui.RateOrderViewModel
import ui.TipListener
import app.entity.OrderEntity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.binding.InputPanelBinding
import timber.log.Timber
import uz.mytaxi.feature.corporate.util.FormatUtils2
import app.common.PreferenceStorage
import formatting.formatTip
import app.review.ReviewReason
import app.review.ReviewReasonAdapter
import app.tariff.Tip
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class RateOrderDialogFragment : BaseTipBottomSheetFragment(),
    ReviewReasonAdapter.OnReasonClickListener, View.OnClickListener {
    private lateinit var binding: InputPanelBinding
    var order: OrderEntity? = null
    private var feedbackAdapter: ReviewReasonAdapter? = null
    private var tipsAdapter: TipAdapter? = null
    /**
     * Filled only by the comment dialog's result and passed to rateDriver as is, so it stays null
     * if the rider never opens that dialog.
     */
    private var commentText: String? = null
    private var tipOrderId = 0
    /**
     * The card the tip is charged to. The first card in the cards response sets it, and a later
     * pick in the card dialog overwrites it. It stays 0 if no card ever arrives.
     */
    private var cardId = 0
    /**
     * Null means no tip. Only a non-null value makes onDismiss call leaveTip.
     */
    private var tipAmount: Long? = null
    /** The finished order's driver, whom the tip goes to. */
    var driverId: Int? = null
    /**
     * Backs the horizontal tip row, laid out as [no tip, presets..., custom tip].
     */
    private val tipItems = ArrayList<Tip>()
    /**
     * The list handed to the card picker when the card row is clicked.
     */
    private val userCards = ArrayList<uz.mytaxi.core.model.UserCard>()
    private val newOrderManager: NewOrderManager by inject()
    private val sessionStorage: PreferenceStorage by inject()
    private val rateOrderViewModel: RateOrderViewModel by inject()
    /**
     * The child dialogs are kept as fields so their LiveData can be observed here and read again
     * after each show.
     */
    private val reviewCommentFragment = ReviewCommentDialog()
    private val commentState = TipDialogFragment()
    private val userCardFragment = CardsDialogFragment()
    private val sharedViewModel: OrderSharedViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View? {
        binding = InputPanelBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        Analytics.reportEvent("screen_feedback")
        sharedViewModel.apply {
            isFindingOrder.value = false
            isOrderCreated.value = false
        }
        sessionStorage.isConditionerEnabled = false
        sessionStorage.airConditionerState = false
        sharedViewModel.canceledOrderStatus.value = null
        if (RemoteConfigUtils.remoteConfig.getBoolean("is_tip_available")) {
            // Shows the picked card's last nine characters, so a 16-digit number displays from
            // index 7. The number must have at least nine characters.
            userCardFragment.selectedCard.observe(viewLifecycleOwner) { card ->
                val cardNumber = card.number
                binding.panelBinding.icon.setCardLogo(cardNumber)
                binding.panelBinding.price.text = cardNumber.subSequence(
                    cardNumber.length - 9, cardNumber.length
                )
                cardId = card.id
            }
            // With cards present, the footer is shown and the first card is preselected. An empty
            // list hides the footer and leaves cardId unchanged.
            rateOrderViewModel.cards.observe(this) {
                if (it != null) {
                    userCards.addAll(it.cards!!)
                    if (it.cards.isNullOrEmpty())
                        binding.panelBinding.footerContainer.visibility = View.GONE
                    else
                        binding.panelBinding.footerContainer.visibility = View.VISIBLE
                    if (it.cards!!.size > 0) {
                        val userCard = it.cards!![0]
                        userCard.number?.let { number ->
                            binding.panelBinding.icon.setCardLogo(number)
                            binding.panelBinding.price.text = number.subSequence(
                                number.length - 9, number.length
                            )
                        }

                        cardId = userCard.id
                    }
                }
            }
        }


        // Each emission appends presets to tipItems. With presets [a, b], the list becomes [no
        // tip, a, b, custom tip] at positions 0 to 3.
        rateOrderViewModel.selectedItems.observe(viewLifecycleOwner) { selectedItems ->
            for (item in selectedItems) {
                tipItems.add(
                    Tip(formatTip(item) + requireContext().getString(R.string.total_cost), item, true, false)
                )
            }
            val noTip = Tip(requireContext().getString(R.string.no_tip), 0, true, false)
            // The custom entry differs from the others in its third flag, which is false. Its
            // value is 0.
            val customTip = Tip(requireContext().getString(R.string.custom_tip), 0, false, false)
            // "No tip" has to sit at index 0 and the custom entry at the end, because the
            // custom-amount observer below inserts just before the last item.
            tipItems.add(0, noTip)
            tipItems.add(tipItems.size, customTip)
            tipsAdapter = TipAdapter(tipItems, object : TipListener {
                override fun onTipSelected(tip: Tip, position: Int) {
                    // The adapter position of the chosen tip (the app's tip request has no place for it).
                    tipOrderId = position
                    if (tip.tipValue > 0) {
                        // The amount as listed (the server's presets and a custom amount alike).
                        tipAmount = tip.tipValue.toLong()
                        // The name view's selected state tracks whether a tip amount is chosen.
                        binding.panelBinding.name.apply {
                            text = binding.panelBinding.name.text.toString()
                            isSelected = true
                        }
                    } else {
                        // "No tip": no tip is sent, whatever was chosen before.
                        tipAmount = null
                        binding.panelBinding.name.apply {
                            text = binding.panelBinding.name.text.toString()
                            isSelected = false
                        }
                    }
                }

                override fun onCustomTipClick() {
                    commentState.show(parentFragmentManager, "commentStateFragment")
                }

                override fun onTipAdded(tipAdded: Tip?, position: Int) {
                    // The rider's own amount, added to the row as the selected tip, is the one sent.
                    tipAdded?.let { onTipSelected(it, position) }
                }

                override fun onTipLongSelected(tipLong: Tip?, position: Int) {
                    // Removing the tip that is currently chosen also clears tipAmount, so a tip
                    // that is no longer listed is not sent.
                    if (tipLong != null && tipLong.tipValue.toLong() == tipAmount) tipAmount = null
                    tipsAdapter?.removeTipFromList(position)
                }
            })
            binding.panelBinding.reviews.layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.HORIZONTAL, false
            )
            binding.panelBinding.reviews.adapter = tipsAdapter
        }
        // A custom amount goes in just before the trailing custom entry. From [no, a, b, custom]
        // (size 4) it is inserted at 3, and selectedIndex = 5 - 2 = 3 points at it. onTipAdded
        // then sets tipAmount to this amount.
        commentState.tipAmount.observe(viewLifecycleOwner) { tip ->
            val tipEntity = Tip(formatTip(tip) + requireContext().getString(R.string.total_cost), tip, true, true)
            tipsAdapter?.apply {
                tips.add(tips.size - 1, tipEntity)
                selectedIndex = tips.size - 2
                listener.onTipAdded(tipEntity, tips.size - 1)
                notifyDataSetChanged()
            }
        }
        // Both fetches reply through the observers registered above, so the observers are in place
        // before the data arrives.
        rateOrderViewModel.getTipAmounts(sessionStorage.getUserId())
        rateOrderViewModel.getUserCard(sessionStorage.getUserId())
        sessionStorage.userCardNumber =""
        sessionStorage.setAppInactiveTime(-1L)
        reviewCommentFragment.resultText.observe(this) {
            commentText = it
            binding.inputField.setText(it)
        }
        // The adapter is created once per fragment instance and reused if the view is recreated.
        if (feedbackAdapter == null)
            feedbackAdapter = ReviewReasonAdapter(requireContext(), this)
        binding.panelBinding.photos.adapter = feedbackAdapter
        binding.panelBinding.photos.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Reason ids run from 1 to 6, the range onDismiss accepts from the adapter's count.
        val reviews = arrayListOf(
            ReviewReason(1, resources.getString(R.string.feedback_arrival_time)),
            ReviewReason(2, resources.getString(R.string.feedback_professionalism)),
            ReviewReason(3, resources.getString(R.string.feedback_driving)),
            ReviewReason(4, resources.getString(R.string.feedback_trip_route)),
            ReviewReason(5, resources.getString(R.string.feedback_car_quality)),
            ReviewReason(6, resources.getString(R.string.feedback_other))
        )
        feedbackAdapter?.apply {
            val priorSize = reasons.size
            reasons.addAll(reviews)
            notifyItemRangeChanged(priorSize, reasons.size, null)
        }
        feedbackAdapter?.notifyDataSetChanged()

        // onClick dispatches on view ids, so these views must carry the ids it matches.
        binding.submitButton.setOnClickListener(this)
        binding.inputField.setOnClickListener(this)
        binding.panelBinding.header.setOnClickListener(this)
        // The extra-cost row appears only for a positive conditionCost.
        if (order?.orderDetails?.conditionCost != null && order?.orderDetails?.conditionCost!! > 0)
            binding.panelBinding.name.visibility = View.VISIBLE
        val tip = order?.orderDetails?.totalCost?.toInt()?.let { formatTip(it) }
        binding.panelBinding.subtitle.text = tip + resources.getString(R.string.total_cost)
        // The reason list is visible only while the rating is above zero. Clearing the rating
        // hides the list and deselects the name view.
        binding.panelBinding.rating.onRatingBarChangeListener = object :
            RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
                if (rating > 0) {
                    binding.panelBinding.photos.visibility = View.VISIBLE
                } else {
                    binding.panelBinding.photos.visibility = View.GONE
                    binding.panelBinding.name.isSelected = false
                }

            }
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The submit button only dismisses. All sending happens in onDismiss, so a swipe or back press
     * submits the same way.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.buttonRateOrder -> {
                dismiss()
            }

            R.id.addComment -> {
                reviewCommentFragment.show(parentFragmentManager, "reviewCommentFragment")
            }

            R.id.rlCard -> {
                userCardFragment.cards = userCards
                userCardFragment.show(parentFragmentManager, "userCardFragment")
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Timber.tag("RateOrderDialogS").d("onDismiss called")
        // Bundle.getLong returns 0 for a missing key. The fallback to order.id therefore applies
        // only when there are no arguments at all.
        val orderId = arguments?.getLong("ORDER_ID")
        // The float rating is truncated, so 4.5 becomes 4.
        val rating: Int = binding.panelBinding.rating.rating.toInt()
        val feedbackCount = ArrayList<Int?>()
        // feedbackCount holds at most one value: the adapter's count, and only when it is between
        // 1 and 6. Otherwise an empty list is sent.
        feedbackAdapter!!.apply {
            if (countLiveData.value != null) {
                val count = countLiveData.value!!
                if (count in 1..6) feedbackCount.add(countLiveData.value)
            }
        }

        val comment = commentText
        // The timestamp uses the device time zone. Locale.US keeps the digits ASCII.
        val completedAt =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        order?.finishedTime = completedAt
        order?.status = 110
        // The finished order is saved with its time and status, then every order is removed from
        // the database.
        order?.let { newOrderManager.saveOrderDatabase(it) }
        newOrderManager.removeAllOrdersFromDatabase()
        val id = orderId ?: order?.id
        id?.let { value ->
            rateOrderViewModel.rateDriver(
                sessionStorage.getUserId(), value, feedbackCount, comment, rating
            )
        }
        // A tip needs three things: the flag on, an order present and a chosen amount. A missing
        // driverId is sent as 0, and the Long amount is narrowed to Int.
        if (RemoteConfigUtils.remoteConfig.getBoolean("is_tip_available")) {
            order?.let { order ->
                tipAmount?.let {
                    rateOrderViewModel.leaveTip(
                        LeavingTipRequest(
                            driverId = driverId ?: 0,
                            clientId = sessionStorage.getUserId().toInt(),
                            amount = it.toInt(),
                            cardId = cardId
                        ), order.id.toString()
                    )
                }
            }
        }
        // Shared order state is reset only when the sheet is hosted by OrderStatusFragment. That
        // fragment then receives a "finished" result, and navigation goes to order creation unless
        // that destination is already current.
        if (parentFragment is OrderStatusFragment) {
            sharedViewModel.apply {
                order.value = null
                triggerOrderLocation.value = null
                focusCityBounds.value = null
                reviewsResponse.value = null
                animateBounds.value = null
                createdAddressList.clear()
            }
            parentFragment?.setFragmentResult(
                "OrderStatusFragment", bundleOf("order_status" to "finished")
            )
            parentFragment?.findNavController()?.navigateIfNotCurrent(R.id.action_orderStatusFragment_to_createOrder)
        }
        // This event is reported on every dismissal, including after a rating was sent.
        Analytics.reportEvent("event_feedback_cancelled")
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(bundle) as BottomSheetDialog
        // The sheet is 95% of the screen height: a 2000 px display gives 1900 px.
        val height = (requireContext().resources.displayMetrics.heightPixels * 0.95).toInt()
        bottomSheetDialog.setOnShowListener(BottomSheetShowListener(bottomSheetDialog, height))
        return bottomSheetDialog
    }

    override fun onReasonClicked(reason: ReviewReason) {
        // A reason click redraws the whole list, not just the tapped row.
        feedbackAdapter?.notifyDataSetChanged()
    }
}

/**
 * Draws the brand logo for a card number in this image view.
 */
private fun ImageView.setCardLogo(cardNumber: String) = FormatUtils2.setCardLogo(this, cardNumber)
