/*
 * Draws EditCardState into the fragment layout and turns clicks into EditCardEvent values sent to
 * the store. The diff renderer updates the card list, the shimmer and the no-connection panel each
 * only when its own field changes. One ConfirmationDialog asks before a card is deleted. Its
 * arguments keep the code and card number, so a dialog the system restored is filled in again.
 */
package uz.mytaxi.feature.payment.edit_card.presentation

import ru.surfstudio.android.easyadapter.EasyAdapter as CardsAdapter
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.BaseMviView
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.databinding.FragmentEditCardBinding
import feature.payment.ui.PaymentCardAdapter as EditCardItemController
import editcard.EditCardView
import app.cardedit.EditCardEvent
import app.cardedit.EditCardState
import app.ui.adapter.DataAdapterItem
import ru.surfstudio.android.easyadapter.ItemList
import uz.mytaxi.shared.dialog.ConfirmationDialog

class EditCardViewImpl(view: View, private val manager: FragmentManager) :
    BaseMviView<EditCardState, EditCardEvent>(), EditCardView {
    private val binding = FragmentEditCardBinding.bind(view)
    /**
     * This is public so the fragment can close the dialog when it gets a Finish label.
     */
    val confirmationDialog = ConfirmationDialog.getOrCreate(manager)
    private val adapter = CardsAdapter()
    /**
     * When a card row is clicked, the value the adapter passes is sent on as CardSelected.
     */
    private val editCardItemController = EditCardItemController {
        dispatch(EditCardEvent.CardSelected(it))
    }

    init {
        adapter.setFirstInvisibleItemEnabled(true)
        binding.rvCards.adapter = adapter
        binding.toolbar.setNavigationOnClickListener {
            dispatch(EditCardEvent.Load.instance)
        }
        binding.connection.retryButton.setOnClickListener {
            dispatch(EditCardEvent.Close.instance)
        }
        // A delete question that the system restored (after a rotation) gets its texts and buttons
        // again from the arguments that showConfirmationDialog kept.
        confirmationDialog.arguments?.let { showConfirmationDialog(it.getInt("code"), it.getString("cardNumber")!!) }
    }

    /**
     * Each diff compares a field with its value in the previous state and calls set only on a
     * change. The first render sets all three.
     */
    override val renderer: ViewRenderer<EditCardState>? = diff {
        // The list is built again from scratch on every change. Each card is added at the current
        // size, so the order follows the state. For example, three cards become items at positions
        // 0, 1 and 2.
        diff(get = EditCardState::cards, set = { cards ->
            val items = ItemList(cards.size)
            cards.forEach { card ->
                items.add(items.size, DataAdapterItem(card, editCardItemController))
            }
            adapter.setItems(items)
        })
        diff(get = EditCardState::isShimmerVisible, set = { isVisible ->
            setShimmerVisible(isVisible)
        })
        // The retry panel is shown only when there is no connection.
        diff(get = EditCardState::hasConnection, set = { isConnected ->
            binding.connection.root.isVisible = !isConnected
        })
    }

    /**
     * Starting or stopping the shimmer together with its visibility keeps the animation from
     * running while it is hidden.
     */
    private fun setShimmerVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.shimmerLayout.isVisible = true
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.isVisible = false
            binding.shimmerLayout.stopShimmer()
        }
    }

    fun showConfirmationDialog(code: Int, cardNumber: String) {
        with(confirmationDialog) {
            // These keys must match the ones the init block reads when it restores the dialog.
            arguments = bundleOf("code" to code, "cardNumber" to cardNumber)
            setImage {
                visibility = View.GONE
            }

            // Cancel only closes the dialog and sends no event to the store.
            setNegativeButton {
                setText(R.string.cancel)
                setOnClickListener { confirmationDialog.dismiss() }
            }

            setMessageText {
                text = getString(R.string.delete_card_message, cardNumber)
            }

            setPositiveButton {
                setText(R.string.delete)
                // The dialog stays open here. The fragment closes it when the store sends a Finish
                // label.
                setOnClickListener { dispatch(EditCardEvent.ItemClicked(code)) }
            }

            show(manager, "confirmation_dialog")
        }
    }
}
