/*
 * Renders the main payment screen from PaymentState and sends PaymentIntent values back to the
 * store. The item controllers and adapters are built once, and each dispatches an intent when its
 * row is used. The renderer maps the state's contents onto those controllers and swaps the
 * resulting list into the RecyclerView. Two confirmation dialogs and a loading dialog are
 * configured in init. The loading dialog follows the isLoading state, while PaymentEventHandler
 * shows and dismisses the other two.
 */
package uz.mytaxi.feature.payment.main.presentation.main_payment

import ru.surfstudio.android.easyadapter.EasyAdapter as PaymentAdapter
import android.view.View
import androidx.fragment.app.FragmentManager
import colors.getColorCompat
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.BaseMviView
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.zenvinia.mytaxi.R
import databinding.MainPaymentBinding
import payment2.ActivateCashbackAdapter
import payment2.ActivateCorporateAdapter
import payment2.AddCardAdapter
import payment2.DividerAdapter
import payment2.SwitchCashbackAdapter
import paymentview.CancelClickListener
import paymentview.ConfirmClickListener
import paymentview.MainPaymentContract
import ru.surfstudio.android.easyadapter.ItemList
import payment.main.PaymentIntent
import payment.main.PaymentState
import uz.mytaxi.core.util.view.setBackgroundTint
import uz.mytaxi.feature.payment.main.model.PaymentItem
import uz.mytaxi.feature.payment.main.presentation.controller.CardItemController
import uz.mytaxi.feature.payment.main.presentation.controller.CashItemController
import uz.mytaxi.feature.payment.main.presentation.controller.CorporateItemController
import uz.mytaxi.shared.dialog.ConfirmationDialog
import uz.mytaxi.shared.dialog.LoadingDialog

class MainPaymentViewImpl(
    root: View,
    fragmentManager: FragmentManager
) : BaseMviView<PaymentState, PaymentIntent>(), MainPaymentContract {

    private val binding = MainPaymentBinding.bind(root)

    private val adapter = PaymentAdapter()
    /**
     * Each callback dispatches through BaseMviView, so a row interaction reaches the store through
     * the view's events flow.
     */
    private val cashItemController = CashItemController { dispatch(PaymentIntent.ItemSelected(it)) }
    private val cardItemController = CardItemController { dispatch(PaymentIntent.ItemSelected(it)) }
    private val corporateItemController = CorporateItemController { dispatch(PaymentIntent.ItemSelected(it)) }
    private val addCardItemController = AddCardAdapter { dispatch(PaymentIntent.ScreenOpened.INSTANCE) }
    private val placeholderItemController = DividerAdapter()
    private val activateCashbackItemController =
        ActivateCashbackAdapter { dispatch(PaymentIntent.CloseRequested.INSTANCE) }
    private val switchCashbackItemController =
        SwitchCashbackAdapter { dispatch(PaymentIntent.SwitchToggled(it)) }
    private val activateCorporateItemController =
        ActivateCorporateAdapter { dispatch(PaymentIntent.BackPressed.INSTANCE) }
    /**
     * These are public so that PaymentEventHandler can show and dismiss them and set the card
     * error positive button for each item.
     */
    val warningDialog = ConfirmationDialog.getOrCreate(fragmentManager)
    val cardErrorDialog = ConfirmationDialog.getOrCreate(fragmentManager)
    val loadingDialog = LoadingDialog.getOrCreate(fragmentManager)

    init {
        // With stable ids and no item animator, RecyclerView matches rows by id and applies each
        // re-render without change animations.
        adapter.setHasStableIds(true)
        binding.rvContents.adapter = adapter
        binding.rvContents.itemAnimator = null

        // The warning dialog ends up with a single OK button: the negative one is hidden, and the
        // positive one confirms through ConfirmClickListener.
        warningDialog.setImage(WarningImageSetter)
        warningDialog.setMessageText(WarningTextSetter)
        warningDialog.setNegativeButton(NegativeButtonHider)
        warningDialog.setPositiveButton {
            setText(R.string.ok)
            setTextColor(context.getColorCompat(R.color.corp_black))
            setBackgroundTint(R.color.corp_yellow)
            isAllCaps = true
            // this@MainPaymentViewImpl is needed because plain this inside the lambda is the
            // Button being configured.
            setOnClickListener(ConfirmClickListener(this, this@MainPaymentViewImpl))
        }

        // The card error dialog only gets a cancel button here; its positive delete button is set
        // later, for each item, when ItemRemoved arrives.
        cardErrorDialog.setImage(ErrorImageSetter)
        cardErrorDialog.setMessageText(CardErrorTextSetter)
        cardErrorDialog.setNegativeButton {
            setText(R.string.cancel)
            setOnClickListener(CancelClickListener(this, this@MainPaymentViewImpl))
        }
    }

    // Each part of the state is re-rendered only when its value changes
    override val renderer: ViewRenderer<PaymentState> = diff {
        // Builds a fresh ItemList on each change and pairs every item with its controller. The
        // last four types add a controller without item data, and items of any other type are
        // skipped.
        diff(get = PaymentState::contents, set = { contents ->
            val itemList = ItemList()
            for (item in contents) {
                // For contents [Cash, Card, Footer], the list becomes the cash row, then the card
                // row, then the DividerAdapter row.
                when (item) {
                    is PaymentItem.Corporate -> itemList.add(item, corporateItemController)
                    is PaymentItem.Card -> itemList.add(item, cardItemController)
                    is PaymentItem.Cash -> itemList.add(item, cashItemController)
                    is PaymentItem.Row.SwitchItem -> itemList.add(item, switchCashbackItemController)
                    else -> when (item) {
                        is PaymentItem.Header -> itemList.add(addCardItemController)
                        is PaymentItem.Footer -> itemList.add(placeholderItemController)
                        is PaymentItem.Row.Spacer -> itemList.add(activateCashbackItemController)
                        is PaymentItem.Divider -> itemList.add(activateCorporateItemController)
                        else -> {}
                    }
                }
            }
            adapter.setItems(itemList)
        })

        // Visibility and animation move together: the shimmer is shown and started when true, and
        // hidden and stopped when false.
        diff(
            get = PaymentState::isShimmerVisible, set = {
                when (it) {
                    true -> {
                        binding.shimmerLayout.visibility = View.VISIBLE
                        binding.shimmerLayout.startShimmer()
                    }
                    false -> {
                        binding.shimmerLayout.visibility = View.GONE
                        binding.shimmerLayout.stopShimmer()
                    }
                }
            }
        )

        // Shown under the loading_dialog tag while isLoading is true, and dismissed once it turns
        // false.
        diff(get = PaymentState::isLoading, set = {
            when (it) {
                true -> loadingDialog.show(loadingDialog.manager, "loading_dialog")
                false -> loadingDialog.dismiss()
            }
        })
    }
}
