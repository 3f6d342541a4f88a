/*
 * A bottom sheet where the user picks how to pay for an order: cash, a corporate account or a
 * saved PayMe card, with extra rows for bonus cash-back, promo codes and paying off a debt.
 * onCreate builds the presenter, and initUi then starts three loads: payment types through
 * paymentManager, promo codes and bonus balance through the presenter. The presenter answers
 * through the PaymentTypeContract.View methods. Picking a payment takes two steps: setSelected
 * moves the on-screen markers and selectedType, then onPaymentSelected writes the choice to
 * paymentRepository and posts it to the shared OrderSharedViewModel. settings1.paymeDown, filled
 * in from the server list, sends card and debt actions to a warning dialog instead.
 */
package com.zenvinia.mytaxi.activity.payment

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.AirConditionerBottomSheetDialog
import com.zenvinia.mytaxi.activity.PaymentTypeActivity
import com.zenvinia.mytaxi.activity.addCard.AddCardActivity
import com.zenvinia.mytaxi.activity.bonusBalance.BonusBalanceActivity
import com.zenvinia.mytaxi.activity.corporateAdverstiment.CorporateAdvertisementActivity
import com.zenvinia.mytaxi.activity.payment.adapters.CardsAdapter
import com.zenvinia.mytaxi.activity.payment.adapters.PromocodeAdapterAlpha
import com.zenvinia.mytaxi.activity.payment.adapters.PromocodeAdapterListener
import com.zenvinia.mytaxi.activity.payment.debt.PayDebtActivity
import com.zenvinia.mytaxi.activity.payment.promocode.PromocodeDialogFragment
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeInfo
import com.zenvinia.mytaxi.ga.AnalyticsHelper
import com.zenvinia.mytaxi.manager.DBCallbackOpt
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.manager.PaymentManager
import com.zenvinia.mytaxi.manager.UserManager
import com.zenvinia.mytaxi.model.Payment
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.model.UserCard
import com.zenvinia.mytaxi.model.UserCardsResponse
import com.zenvinia.mytaxi.navigationFragments.data.getFormattedPrice
import com.zenvinia.mytaxi.navigationFragments.data.repository.PaymentRepository
import com.zenvinia.mytaxi.navigationFragments.logd
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.util.Settings

import javax.inject.Inject

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as the view of the payment-type contract, as the callback target of the cards adapter,
 * and as the one click listener for every fixed row in the layout.
 */
class PaymentTypeBottomDialog : AirConditionerBottomSheetDialog(), View.OnClickListener,
    CardsAdapter.CardsAdapterCallback, PaymentTypeContract.View {
    /**
     * Assigned in onCreate, so it is ready before initUi and every other method that calls it.
     */
    private lateinit var presenter: PaymentTypeContract.Presenter

    /**
     * Set only when a card tap is accepted, meaning no debt and PayMe not down.
     */
    private var selectedCard: UserCard? = null
    /**
     * The payment kind that is currently marked. onPaymentSelected, onClick and the analytics
     * event compare it with the Payment.CASH, CORPORATE and CARD constants.
     */
    private var selectedType: Payment? = null
    /**
     * While true, the PayMe warning is not shown when a card is tapped or when the payment list is
     * loaded.
     */
    var isOrderClicked: Boolean = false
    /**
     * When true, tapping a card opens the edit screen instead of selecting the card, and the bonus
     * switch follows different visibility rules.
     */
    private var fromMenu = false
    /**
     * Kept so that showRetryDialog can cancel the previous dialog before it builds a new one.
     */
    private var retryDialog: AlertDialog? = null
    /**
     * The fragment is its callback target, so taps, long taps and deletes on cards come back to
     * the CardsAdapterCallback methods below.
     */
    var adapter = CardsAdapter(this, false)
    /**
     * Holds the cards from the last user-cards response. It is passed to AddCardActivity as the
     * "userCardList" extra.
     */
    var cardList = ArrayList<UserCard>()

    /**
     * Created in onCreate and handed to the presenter, which is then linked back to it.
     */
    lateinit var promoCodeDialogFragment: PromocodeDialogFragment
    /**
     * Read from the shared view model in onCreate and posted back to it on every call to
     * onPaymentSelected.
     */
    var selectedPromoCode: PromocodeInfo? = null
    var isPromoCodeSelected = false
    /**
     * haveDebt and debtAmount are filled only by showPayDebt. debtAmount is read only on paths
     * that need haveDebt or the debt row listener, and both exist only after showPayDebt has run.
     */
    private var haveDebt = false
    private lateinit var debtAmount: String
    /**
     * cash, corporate and card hold the matching entries of the last server list. corporate stays
     * null when the list has no corporate entry, and then taps on the corporate row do nothing.
     */
    private var cash: Payment? = null
    private var corporate: Payment? = null
    private var card: Payment? = null
    /**
     * Set after AddCardActivity returns RESULT_OK.
     */
    private var paymentCardVerified = false
    /**
     * Set when the bonus activation screen is launched. onResume then refreshes the bonus balance
     * once and clears it.
     */
    var isBonusActivated = false
    /**
     * The last successful payment-type list. While it is null, isAvailablePayment returns false
     * for every type.
     */
    private var payments: ArrayList<Payment>? = null
    /**
     * The card id that initCardsRecycler asks the adapter to select when the presenter reports a
     * preselection.
     */
    private var preselectedCardId = -1

    /**
     * A field-injection target. The Koin-provided settings1 below is the instance this class reads
     * and writes.
     */
    @Inject
    lateinit var settings: Settings

    val settings1: Settings by inject()
    val logManager: LogManager by inject()
    /**
     * A Koin shared view model, scoped to the host activity. It carries the selected payment,
     * promo code and cash-back flags to the rest of the order flow.
     */
    val orderSharedViewModel: OrderSharedViewModel by sharedViewModel()
    val userManager: UserManager by inject()
    val paymentManager: PaymentManager by inject()
    val paymentRepository: PaymentRepository by inject()

    /**
     * Reloads the payment types so that markers and card loading start again. When a payment is
     * already chosen, the repository default is reset to cash, but the view model is left alone.
     */
    override fun onCardDeleted(cardId: Int) {
        loadPaymentTypes()
        if (orderSharedViewModel.selectedPayment.value != null) paymentRepository.defaultPayment =
            Payment.CASH
    }

    /**
     * The delete sheet exists only when hosted by PaymentTypeActivity. Long taps elsewhere are
     * ignored. A tap on delete asks the presenter to delete the card by id and closes the sheet.
     */
    override fun onCardLongClicked(card: UserCard, position: Int) {
        if (activity is PaymentTypeActivity) {
            val dialog = BottomSheetDialog(requireActivity())
            val dialogView = activity?.layoutInflater?.inflate(
                R.layout.fragment_payment_type_bottom_sheet,
                null
            )
            dialog.setContentView(dialogView!!)
            dialog.show()
            dialogView.findViewById<LinearLayout>(R.id.fragment_history_bottom_sheet_delete)
                .setOnClickListener {
                    presenter.deleteCard(card.id)
                    dialog.dismiss()
                }
        }
    }

    /**
     * Opens the dialog that offers to delete the failed card.
     */
    override fun onCardErrorClicked(card: UserCard) {
        displayCardErrorDialog(card.id)
    }

    /**
     * Shows the PayMe warning. Its OK button switches the order to cash.
     */
    override fun onCardFailClicked() {
        displayPayMeWarningDialog()
    }

    /**
     * Sets the bonus block to one of three states. If bonus is not available, the block is hidden
     * and cash-back is forced off. If it is available and enabled, the balance row, switch and
     * formatted amount are shown. If it is available but not enabled, only the activation row is
     * shown. For example, available=true and enabled=false hides rlBonus and tvBonusBalance and
     * shows rlBonusActivate.
     */
    override fun showBonusBalance(
        available: Boolean,
        enabled: Boolean,
        amount: Int
    ) {
        if (available) {
            requireView().findViewById<LinearLayout>(R.id.bonusBalanceContainer)?.visibility = View.VISIBLE
            if (enabled) {
                requireView().findViewById<RelativeLayout>(R.id.rlBonus)?.visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rlBonusActivate)?.visibility = View.GONE
                requireView().findViewById<SwitchCompat>(R.id.switchBonusPay)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvBonusBalance)?.text =
                    getString(R.string.cost_in_som, amount.getFormattedPrice())
                requireView().findViewById<TextView>(R.id.tvBonusBalance)?.visibility = View.VISIBLE
                if (!fromMenu) requireView().findViewById<SwitchCompat>(R.id.switchBonusPay)
                    ?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rlBonus)?.visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rlBonusActivate)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvBonusBalance)?.visibility = View.GONE
                // In the enabled-false state, the switch is hidden only when opened from the menu.
                if (fromMenu) requireView().findViewById<SwitchCompat>(R.id.switchBonusPay)
                    ?.visibility = View.GONE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.bonusBalanceContainer)?.visibility = View.GONE
            // Posted so that the order flow does not keep a cash-back flag that was set earlier
            // when no bonus can be used.
            orderSharedViewModel.useCashBack.postValue(false)
        }
    }

    /**
     * The order matters. The promo code fragment must exist before the presenter is built with it,
     * and the fragment is given the presenter afterwards, so the two refer to each other. The cast
     * holds because presenter was just set to a PaymentTypePresenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedPromoCode = orderSharedViewModel.selectedPromoCode.value
        promoCodeDialogFragment = PromocodeDialogFragment()
        presenter = PaymentTypePresenter(
            this,
            paymentManager,
            promoCodeDialogFragment,
            paymentRepository,
            logManager
        )
        promoCodeDialogFragment.setPromocodePresenter(presenter as PaymentTypePresenter)
        isPromoCodeSelected = true
        AnalyticsHelper.trackScreen(requireActivity(), "screen_payment_type")
    }

    /**
     * Shows both shimmers and fetches the payment types asynchronously. A successful response
     * stores the list and runs initPayments. An HTTP error falls back to cash and stops both
     * shimmers. A transport failure does the same and also offers a retry. Each response, good or
     * bad, is passed to logManager with its URL, status code and body.
     */
    private fun loadPaymentTypes() {
        initCorpShimmerLoading()
        initCardShimmerLoading()
        paymentManager.getPaymentTypes(object : Callback<ArrayList<Payment>> {
            override fun onResponse(
                call: Call<ArrayList<Payment>>,
                response: Response<ArrayList<Payment>>
            ) {
                val payments = response.body()
                if (response.isSuccessful) {
                    // The field must be set before initPayments, because setSelected checks
                    // availability against this field, not against the local list.
                    this@PaymentTypeBottomDialog.payments = payments!!
                    initPayments(this@PaymentTypeBottomDialog.payments!!)
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(), Gson().toJson(response.body()),
                        response.raw().request.body
                    )
                } else {
                    setSelected(Payment.CASH)
                    stopCorpShimmerLoading()
                    stopCardShimmerLoading()
                    logManager.processLogs(
                        response.raw().request.url.toString(),
                        response.code().toString(),
                        Gson().toJson(response.errorBody()?.string()), response.raw()
                            .request.body
                    )
                }
            }

            override fun onFailure(call: Call<ArrayList<Payment>>, t: Throwable) {
                setSelected(Payment.CASH)
                stopCorpShimmerLoading()
                stopCardShimmerLoading()
                // Only a transport failure offers a retry. HTTP errors end at the cash fallback
                // above.
                showRetryDialog()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both hosts use the same layout. initUi later hides the header and promo rows when hosted
        // by PaymentTypeActivity.
        return inflater.inflate(R.layout.activity_payment_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All wiring happens here, not in onCreate, because initUi reaches views through
        // requireView.
        initUi()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles the screens this fragment launches, matched by the request codes used with
     * startActivityForResult: 1010 for add card, 1011 for edit card, 1012 for pay debt and 1013
     * for bonus activation. Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (1010 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Cards are fetched again one second after returning, on the main looper. The
                // adapter is made selectable right away.
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        presenter.getUserCards(false)
                    }
                }, 1000)
                showCardPayment(true)
                paymentCardVerified = true
            }
        } else if (1011 == requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("cardId")) {
                // hasExtra is checked first, so the -1 default is not used here.
                adapter.removeCardById(data.getIntExtra("cardId", -1))
            }
        } else if (1012 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.getDebtInfo()
            }
        } else if (1013 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // After bonus activation, the presenter state is reset and the bonus balance is
                // fetched again, so the bonus rows show the new state.
                presenter.onRetry()
                presenter.getBonusBalance()
            }
        }
    }

    /**
     * Binds the cards list and the row click listeners, starts the three data loads, hides the
     * header, root, promo title and add-promo rows when hosted by PaymentTypeActivity, and then
     * wires the bonus switch.
     */
    private fun initUi() {
        requireView().findViewById<RecyclerView>(R.id.rvCards)?.layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvCards)?.adapter = adapter
        requireView().findViewById<RelativeLayout>(R.id.rlCash)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlAddCard)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.buttonDone)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlCorporate)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlBonus)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlBonusActivate)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rlAddPromoCode)?.setOnClickListener(this)
        // Nested scrolling is turned off so the list scrolls with the sheet around it.
        requireView().findViewById<RecyclerView>(R.id.rvCards)?.isNestedScrollingEnabled =
            false
        loadPaymentTypes()
        presenter.getPromocodes(true)
        presenter.getBonusBalance()
        requireView().findViewById<ConstraintLayout>(R.id.dialog_header)
            ?.setVisibility(
                if (activity is PaymentTypeActivity) View.GONE else View.VISIBLE
            )
        requireView().findViewById<RelativeLayout>(R.id.rootView)
            ?.setVisibility(
                if (activity is PaymentTypeActivity) View.GONE else View.VISIBLE
            )
        requireView().findViewById<RelativeLayout>(R.id.rlPromocodeTitle)
            ?.setVisibility(
                if (activity is PaymentTypeActivity) View.GONE else View.VISIBLE
            )
        requireView().findViewById<RelativeLayout>(R.id.rlAddPromoCode)
            ?.setVisibility(
                if (activity is PaymentTypeActivity) View.GONE else View.VISIBLE
            )
        // The saved cash-back state is restored before the listener below is attached, so
        // restoring it does not write settings or post LiveData. When the state is null, the
        // switch keeps its layout default.
        if (orderSharedViewModel.useCashBack.value != null) requireView().findViewById<SwitchCompat>(
            R.id.switchBonusPay
        )?.isChecked = orderSharedViewModel.useCashBack.value == true
        // Each toggle saves the state to settings1 and posts it to three view model values read by
        // the order flow.
        requireView().findViewById<SwitchCompat>(R.id.switchBonusPay)
            ?.setOnCheckedChangeListener { _, checked ->
                settings1.cashbackState = checked
                orderSharedViewModel.useCashBack.postValue(checked)
                orderSharedViewModel.isCashbackOn().postValue(checked)
                orderSharedViewModel.initPaymentRemainder.postValue(checked)
            }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Before the sheet closes, a card choice made while PayMe is down is replaced by cash.
            R.id.buttonDone -> {
                orderSharedViewModel.initPaymentRemainder.postValue(true)
                orderSharedViewModel.initNearTaxiLogic.postValue(true)
                val isPayMeDown = settings1.paymeDown
                if (isPayMeDown && selectedType == Payment.CARD) {
                    setSelected(Payment.CASH)
                    onPaymentSelected(Payment.CASH)
                }
                dismiss()
            }

            R.id.rlCash -> {
                setSelected(Payment.CASH)
                onPaymentSelected(Payment.CASH)
            }

            R.id.rlAddCard -> {
                // The current card list goes along as an extra. Request code 1010 is handled in
                // onActivityResult.
                startActivityForResult(
                    Intent(activity, AddCardActivity::class.java).putExtra(
                        "userCardList", cardList
                    ), 1010
                )
                cardList.forEach {
                    it.number.toString()
                }.logd("deleteDebug")
            }
            R.id.rlAddPromoCode -> NavHostFragment.findNavController(this).navigate(R.id.addPromocodeFragment)
            // If bonus is enabled and the current payment is not corporate, the switch state is
            // copied to the view model. Otherwise the stored user with id 1 is loaded, and if
            // birth date or gender is missing the activation screen opens and a bonus refresh is
            // queued for onResume. A complete user gets no response here.
            R.id.rlBonus, R.id.rlBonusActivate -> {
                if (presenter.isBonusEnabled()) {
                    if ((orderSharedViewModel.selectedPayment.value as Payment?)?.alias != Payment.CORPORATE_ALIAS) {
                        orderSharedViewModel.useCashBack.postValue(
                            requireView().findViewById<SwitchCompat>(
                                R.id.switchBonusPay
                            )?.isChecked
                        )
                        orderSharedViewModel.isCashbackOn()
                            .postValue(
                                requireView().findViewById<SwitchCompat>(R.id.switchBonusPay)?.isChecked
                            )
                    }
                } else {
                    userManager.get(1.toLong(), object : DBCallbackOpt<User> {
                        override fun onComplete(user: User?) {
                            if (user != null) {
                                if (user.born == null || user.gender == null) {
                                    val intent = Intent(activity, BonusBalanceActivity::class.java)
                                    startActivityForResult(intent, 1013)
                                    isBonusActivated = true
                                }
                            }
                        }
                    })
                }
                // This check runs after both branches above, so with a corporate payment the toast
                // appears whether or not bonus is enabled.
                if (selectedType == Payment.CORPORATE) {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.corporate_not_allowed),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            R.id.rlCorporate -> {
                // A verified account is selected. An unverified one opens the corporate
                // advertisement screen. With no corporate entry, nothing happens.
                corporate?.let {
                    if (it.isVerified) {
                        setSelected(Payment.CORPORATE)
                        onPaymentSelected(Payment.CORPORATE)
                    } else if (!it.isVerified) {
                        startActivity(
                            Intent(
                                activity,
                                CorporateAdvertisementActivity::class.java
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Applies three checks in turn against the loaded list. Cash is marked if it is listed.
     * Corporate is marked if it is listed and verified, and an unverified account opens the
     * advertisement screen. The last check either clears the cash and corporate markers for a
     * PayMe type, or clears the card highlight in the adapter. For example,
     * setSelected(Payment.CASH) with cash listed shows the cash marker, sets selectedType and
     * clears any highlighted card. While payments is still null, only the adapter highlight is
     * cleared.
     */
    private fun setSelected(type: Payment) {
        if (type.alias == Payment.CASH_ALIAS && isAvailablePayment(Payment.CASH)) {
            clearPaymentSelectors()
            requireView().findViewById<ImageView>(R.id.ivSelectorCash)
                ?.visibility = View.VISIBLE
            selectedType = type
        }
        if (type.alias == Payment.CORPORATE_ALIAS && isAvailablePayment(
                Payment.CORPORATE
            )
        ) {
            corporate?.let {
                if (it.isVerified) {
                    clearPaymentSelectors()
                    requireView().findViewById<ImageView>(
                        R.id.ivSelectorCorporate
                    )?.visibility = View.VISIBLE
                    selectedType = type
                } else {
                    startActivity(
                        Intent(activity, CorporateAdvertisementActivity::class.java)
                    )
                }
            }
        }
        // No marker image is shown for cards. The highlighted row in the adapter marks the
        // selection.
        if (type.alias == Payment.PAYME_ALIAS && isAvailablePayment(Payment.CARD)) {
            clearPaymentSelectors()
            selectedType = type
        } else {
            adapter.clearSelected()
        }
    }

    /**
     * The switch handling depends on selectedType, not on the argument. Corporate turns cash-back
     * off and locks the switch, with a toast if it was on. Cash and card unlock the switch. Any
     * other type posts the current switch state. After that the switch state, the default payment
     * and the promo code are always saved and posted.
     */
    private fun onPaymentSelected(payment: Payment) {
        if (selectedType == Payment.CORPORATE) {
            if (requireView().findViewById<SwitchCompat>(R.id.switchBonusPay).isChecked) {
                Toast.makeText(
                    context,
                    resources.getString(R.string.corporate_not_allowed),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            requireView().findViewById<SwitchCompat>(R.id.switchBonusPay)?.isChecked = false
            requireView().findViewById<SwitchCompat>(R.id.switchBonusPay)?.isEnabled = false
            orderSharedViewModel.useCashBack.postValue(false)
        } else if (selectedType == Payment.CASH) {
            requireView().findViewById<SwitchCompat>(R.id.switchBonusPay)?.isEnabled = true
        } else if (selectedType == Payment.CARD) {
            requireView().findViewById<SwitchCompat>(R.id.switchBonusPay)?.isEnabled = true
        } else orderSharedViewModel.useCashBack.postValue(
            requireView().findViewById<SwitchCompat>(R.id.switchBonusPay)?.isChecked
        )
        settings1.cashbackState = requireView().findViewById<SwitchCompat>(R.id.switchBonusPay)?.isChecked
        // The argument can carry more than selectedType does. A card tap passes Payment(card)
        // while selectedType is Payment.CARD.
        paymentRepository.defaultPayment = payment
        // The value posted is read back from the repository, so the view model shows what was
        // stored there.
        orderSharedViewModel.selectedPayment.postValue(paymentRepository.defaultPayment)
        orderSharedViewModel.selectedPromoCode.postValue(selectedPromoCode)
    }

    /**
     * Maps each server entry to a local type: the cash alias to CASH, the corporate-account alias
     * to CORPORATE and the PayMe alias to CARD. Returns true on the first match, and false when
     * nothing matches or no list has loaded.
     */
    private fun isAvailablePayment(type: Payment): Boolean {
        payments?.let {
            for (payment in it) {
                if (payment.alias == Payment.CASH.alias && type == Payment.CASH) return true
                if (payment.alias == Payment.CORPORATE_ACCOUNT && type == Payment.CORPORATE) return true
                if (payment.alias == Payment.PAYME_ALIAS && type == Payment.CARD) return true
            }
        }
        return false
    }

    private fun showCardPayment(show: Boolean) {
        // While this is false, the adapter is told its cards cannot be selected.
        adapter.setSelectable(show)
    }

    /**
     * This and the three helpers below work in pairs. Starting a shimmer hides the real container,
     * and stopping it brings the container back.
     */
    private fun initCardShimmerLoading() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCards)?.visibility = View.VISIBLE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCards)?.startShimmer()
        requireView().findViewById<LinearLayout>(R.id.cardsContainer)?.visibility = View.GONE
    }

    private fun stopCardShimmerLoading() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCards)?.stopShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCards)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.cardsContainer)?.visibility = View.VISIBLE
    }

    private fun stopCorpShimmerLoading() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCorporate)
            ?.stopShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCorporate)
            ?.visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rlCorporate)?.visibility = View.VISIBLE
    }

    private fun initCorpShimmerLoading() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCorporate)
            ?.visibility = View.VISIBLE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCorporate)
            ?.startShimmer()
        requireView().findViewById<RelativeLayout>(R.id.rlCorporate)?.visibility = View.GONE
    }

    /**
     * Takes the previous choice from the shared view model, or from the repository default inside
     * PaymentTypeActivity. It then walks the server list: cash is restored if nothing or cash was
     * chosen before, corporate is restored when verified and chosen before, and the PayMe entry
     * decides whether cards are selectable, records whether the PayMe service is down, and starts
     * the card fetch.
     */
    private fun initPayments(payments: ArrayList<Payment>) {
        requireView().findViewById<RelativeLayout>(R.id.rlCorporate)?.visibility = View.VISIBLE
        var lastSelected = orderSharedViewModel.selectedPayment.value as Payment?
        if (activity is PaymentTypeActivity) lastSelected = paymentRepository.defaultPayment
        // Cards stay unselectable unless a PayMe entry turns them on below.
        showCardPayment(false)
        for (payment in payments) {
            if (payment.alias == Payment.CASH.alias) {
                cash = payment

                if (lastSelected == null || lastSelected.alias == Payment.CASH_ALIAS) setSelected(
                    Payment.CASH
                )
            }
            if (payment.alias == Payment.CORPORATE_ACCOUNT) {
                corporate = payment
                corporate?.let {
                    // A verified account fetches its balance, and the corporate shimmer is left
                    // for the presenter's callbacks. An unverified account stops the shimmer at
                    // once, because nothing else will stop it.
                    if (it.isVerified) presenter.getCorporateBalance() else stopCorpShimmerLoading()
                    if (it.isVerified && lastSelected?.alias == Payment.CORPORATE_ALIAS) {
                        clearPaymentSelectors()
                        requireView().findViewById<ImageView>(R.id.ivSelectorCorporate)
                            ?.visibility = View.VISIBLE
                        selectedType = Payment.CORPORATE
                        setSelected(Payment.CORPORATE)
                    }
                }
            }
            if (payment.alias == Payment.PAYME_ALIAS) {
                card = payment
                showCardPayment(true)
                // This stored flag is what card taps, the debt row and the Done button check
                // later.
                settings1.paymeDown = !payment.isServiceOk
                presenter.getUserCards(false)
                // For an unverified PayMe entry, the shimmer stops and the card list is cleared
                // right away.
                if (!payment.isVerified) {
                    stopCardShimmerLoading()
                    initCardsRecycler(ArrayList(), false)
                }
                if (!payment.isServiceOk) {
                    presenter.getUserCards(false)
                    // Warns only when PayMe was the saved default and no order tap is under way. A
                    // previous card choice falls back to cash.
                    if (paymentRepository.defaultPayment.alias == Payment.PAYME_ALIAS && !isOrderClicked) displayPayMeWarningDialog()
                    if (lastSelected == Payment.CARD) setSelected(
                        Payment.CASH
                    )
                }
            }
        }
    }

    /**
     * INVISIBLE keeps the markers' space, so the rows do not shift. The card highlight is left to
     * the adapter.
     */
    private fun clearPaymentSelectors() {
        requireView().findViewById<ImageView>(R.id.ivSelectorCash)
            ?.visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.ivSelectorCorporate)
            ?.visibility = View.INVISIBLE
    }

    /**
     * Runs only while attached to a context. The content root is passed as the inflation parent
     * with attachToRoot false, so layout params resolve but the view is not attached. OK switches
     * the order to cash and posts initPaymentRemainder before it closes.
     */
    private fun displayPayMeWarningDialog() {
        if (context != null) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
            val viewGroup = requireActivity().findViewById<ViewGroup>(android.R.id.content)
            val dialogView: View = LayoutInflater.from(requireContext()).inflate(
                R.layout.payme_warning_dialog, viewGroup, false
            )
            builder.setView(dialogView)
            val alertDialog = builder.create()
            alertDialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            dialogView.findViewById<TextView>(R.id.errorMessage)?.text =
                getString(R.string.payme_warning)
            dialogView.findViewById<TextView>(R.id.btnPayMeWarningOk)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        setSelected(Payment.CASH)
                        onPaymentSelected(Payment.CASH)
                        orderSharedViewModel.initPaymentRemainder.postValue(true)
                        alertDialog.dismiss()
                    }
                })
            alertDialog.show()
        }
    }

    /**
     * Cancel only closes the dialog. Delete asks the presenter to remove the card by id, and the
     * presenter's result comes back through onCardDeleted.
     */
    private fun displayCardErrorDialog(cardId: Int) {
        if (context != null) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
            val viewGroup = requireActivity().findViewById<ViewGroup>(android.R.id.content)
            val dialogView: View =
                LayoutInflater.from(requireContext()).inflate(R.layout.card_fail_dialog, viewGroup, false)
            builder.setView(dialogView)
            val alertDialog = builder.create()
            alertDialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            dialogView.findViewById<TextView>(R.id.btnCancel)
                ?.setOnClickListener { alertDialog.dismiss() }
            dialogView.findViewById<TextView>(R.id.btnDeleteCard)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        presenter.deleteCard(cardId)
                        alertDialog.dismiss()
                    }
                })
            alertDialog.show()
        }
    }

    /**
     * Shows or hides the debt row and records the state for onCardClicked and the adapter. A tap
     * on the row opens the PayMe warning when PayMe is down, otherwise the debt payment screen. An
     * analytics event with the current alias and the debt flag is sent on every call.
     */
    override fun showPayDebt(show: Boolean, amount: String) {
        debtAmount = amount
        requireView().findViewById<RelativeLayout>(R.id.rlPayDept)
            ?.setVisibility(
                if (show) View.VISIBLE else View.GONE
            )
        haveDebt = show
        adapter.setHasDebt(show)
        // The click listener is attached only when the row is shown.
        if (show) requireView().findViewById<RelativeLayout>(R.id.rlPayDept)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (settings1.paymeDown) displayPayMeWarningDialog() else startPayDeptActivity()
                }
            })
        AnalyticsHelper.trackEvent(
            "click_payment_option_button", Bundle().apply {
                putString("current_payment_alias", selectedType?.alias)
                putBoolean("with_debt", show)
            }
        )
    }

    private fun startPayDeptActivity() {
        val intent = Intent(activity, PayDebtActivity::class.java)
        // The stored amount goes along as "debt_amount". Result 1012 makes onActivityResult fetch
        // the debt info again.
        startActivityForResult(intent.putExtra("debt_amount", debtAmount), 1012)
    }

    /**
     * Before the cards reach the adapter, the card whose id matches the cardId of the shared PayMe
     * selection is marked selected. For example, with a PayMe selection of cardId 42 and cards
     * with ids 7 and 42, only card 42 is marked. The preselected id is applied only outside menu
     * mode.
     */
    private fun initCardsRecycler(cards: ArrayList<UserCard>, preselected: Boolean = false) {
        val selectedPayment = (orderSharedViewModel.selectedPayment.value as Payment?)
        if (selectedPayment != null) {
            for (card in cards) {
                if (selectedPayment.alias == Payment.PAYME_ALIAS) if (card.id == selectedPayment.cardId) card.setSelected(
                    true
                )
            }
        }
        adapter.updateCards(cards)
        if (!fromMenu && (preselected)) {
            adapter.setSelectedById(preselectedCardId)
        }
    }

    /**
     * In menu mode, a card tap opens its edit screen. In order mode it selects the card. With a
     * debt, both modes show the PayMe warning when PayMe is down and otherwise open debt payment.
     * In order mode without debt, PayMe being down shows the warning unless an order tap is under
     * way, and the choice falls back to cash.
     */
    override fun onCardClicked(card: UserCard) {
        if (fromMenu) {
            if (!haveDebt) {
                openEditCardActivity(card.number, card.id)
            } else if (settings1.paymeDown) displayPayMeWarningDialog() else startPayDeptActivity()
        } else {
            if (!haveDebt) {
                clearPaymentSelectors()
                if (settings1.paymeDown) {
                    if (!isOrderClicked) displayPayMeWarningDialog()
                    setSelected(Payment.CASH)
                    onPaymentSelected(Payment.CASH)
                } else {
                    setSelected(Payment.CARD)
                    selectedCard = card
                    // The Payment built from the card is what gets stored as the default, so the
                    // chosen card goes along with the order.
                    onPaymentSelected(Payment(card))
                }

            } else if (settings1.paymeDown) displayPayMeWarningDialog() else startPayDeptActivity()
        }
    }

    /**
     * The "action_edit" action, the card number and the card id go along as extras. Result 1011
     * removes that card from the adapter.
     */
    private fun openEditCardActivity(cardNumber: String?, cardId: Int) {
        val intent = Intent(activity, AddCardActivity::class.java)
        intent.action = "action_edit"
        intent.putExtra("cardNumber", cardNumber)
        intent.putExtra("cardId", cardId)
        startActivityForResult(intent, 1011)
    }

    /**
     * Any earlier retry dialog is cancelled first, so at most one is tracked, and errors while
     * cancelling are only printed. The new dialog cannot be dismissed by tapping outside. Retry
     * resets the presenter and fetches the payment types again, and Cancel just closes the dialog.
     */
    override fun showRetryDialog() {
        if (retryDialog != null) {
            try {
                retryDialog?.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (activity != null) {
            val dialogBuilder = AlertDialog.Builder(activity)
            dialogBuilder.setMessage(R.string.no_server_connection)
            dialogBuilder.setPositiveButton(R.string.retry, object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, which: Int) {
                    presenter.onRetry()
                    loadPaymentTypes()
                }
            })
            dialogBuilder.setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            dialogBuilder.setCancelable(false)
            retryDialog = dialogBuilder.create()
            if (retryDialog != null) retryDialog?.show()
        }
    }

    override fun showCorporateBalance(balance: Int) {
        // Both the balance and the corporate title are written only when the balance view is
        // present in the layout.
        if (requireView().findViewById<TextView>(R.id.tvCorporateBalance) != null) {
            requireView().findViewById<TextView>(
                R.id.tvCorporateBalance
            ).text = getString(R.string.corporative_balance, balance.getFormattedPrice())
            requireView().findViewById<TextView>(R.id.corporateTitle).text = getString(R.string.corporative)
        }
    }

    /**
     * Hides the list when it is empty. When a promo code is already chosen, items are marked
     * selected by matching name. A tap posts the promo code, or null when it is unselected,
     * straight to the shared view model without touching selectedPromoCode.
     */
    override fun showPromocodes(promocodes: List<PromocodeInfo>) {
        requireView().findViewById<RecyclerView>(R.id.rvPromocodes)
            ?.setVisibility(if (promocodes.isEmpty()) View.GONE else View.VISIBLE)
        requireView().findViewById<RecyclerView>(R.id.rvPromocodes)
            ?.setVisibility(if (promocodes.isEmpty()) View.GONE else View.VISIBLE)
        if (orderSharedViewModel.selectedPromoCode.value != null) {
            for (promocode in promocodes) {
                promocode.isSelected = promocode.name == orderSharedViewModel.selectedPromoCode.value?.name
            }
        }
        val promocodeListAdapter = PromocodeAdapterAlpha(
            ArrayList(promocodes), false,
            object : PromocodeAdapterListener {
                override fun onItemClicked(promocode: PromocodeInfo, position: Int, isPromocodeSelected: Boolean) {
                    if (isPromocodeSelected) {
                        orderSharedViewModel.selectedPromoCode.postValue(promocode)
                    } else {
                        orderSharedViewModel.selectedPromoCode.postValue(null)
                    }
                }

                override fun onItemLongClicked(promocode: PromocodeInfo, position: Int) {}
            })
        requireView().findViewById<RecyclerView>(R.id.rvPromocodes)?.isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(R.id.rvPromocodes)?.layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvPromocodes)?.adapter =
            promocodeListAdapter
    }

    /**
     * Acts only when loading has ended. The shimmer is stopped, and isVisible decides whether the
     * card container is shown. When it is shown, cardList is refilled from the response, and a
     * null response or null card list empties it.
     */
    override fun showLoadingUserCards(
        show: Boolean,
        isVisible: Boolean,
        userCardsResponse: UserCardsResponse?,
        isPreSelected: Boolean
    ) {
        if (!show) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCards)?.stopShimmer()
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCards)?.setVisibility(View.GONE)
            if (isVisible) {
                requireView().findViewById<LinearLayout>(R.id.cardsContainer)?.visibility = View.VISIBLE
                if (userCardsResponse != null) {
                    initCardsRecycler(userCardsResponse.cards, isPreSelected)
                    if (userCardsResponse.cards != null) {
                        cardList.clear()
                        cardList.addAll(userCardsResponse.cards)
                    } else cardList.clear()
                } else cardList.clear()
            } else {
                requireView().findViewById<LinearLayout>(R.id.cardsContainer)?.visibility = View.GONE
            }
        }
    }

    /**
     * Acts only when loading has ended. It stops the corporate shimmer, and isVisible decides
     * whether the corporate row is shown.
     */
    override fun showLoadingCorporate(show: Boolean, isVisible: Boolean) {
        if (!show) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCorporate)?.stopShimmer()
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerCorporate)?.setVisibility(View.GONE)
            if (isVisible) {
                requireView().findViewById<RelativeLayout>(R.id.rlCorporate)?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rlCorporate)?.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Debt info is fetched on every resume, so returning from any screen updates the debt row.
        presenter.getDebtInfo()
        if (isBonusActivated) {
            presenter.getBonusBalance()
            isBonusActivated = false
        }
    }

    /**
     * Each dismissal, whether from Done or any other way, turns the payment remainder flag off and
     * starts the nearby taxi logic again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        orderSharedViewModel.initPaymentRemainder.postValue(false)
        orderSharedViewModel.initNearTaxiLogic.postValue(true)
    }
}
