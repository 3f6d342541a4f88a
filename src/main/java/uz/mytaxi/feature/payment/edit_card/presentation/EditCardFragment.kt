/*
 * Shows the card-editing screen and connects it to the store held by a Koin-provided view model
 * while the fragment's view exists. View events go into the store, and the view renders each new
 * state. One-off labels become navigation back, closing the delete question, a loading signal, or
 * a new delete question. The view model's onLoadingChanged callback is set here and sends its
 * boolean to the parent fragment as a result under "update_request" with the key "should_update".
 */
package uz.mytaxi.feature.payment.edit_card.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.zenvinia.mytaxi.R
import feature.payment.ui.EditCardViewModel
import app.cardedit.EditCardEffect
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditCardFragment : Fragment(R.layout.fragment_edit_card) {

    private val viewModel by viewModel<EditCardViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view wrapper gets childFragmentManager, so its confirmation dialog is owned by this
        // fragment and not by the activity.
        val viewInterface = EditCardViewImpl(
            view = view,
            manager = childFragmentManager
        )
        // CREATE_DESTROY follows the view's lifecycle, not the fragment's, so the bindings are
        // made again for each new view and dropped when that view is destroyed.
        bind(viewLifecycleOwner.essentyLifecycle(), BinderLifecycleMode.CREATE_DESTROY) {
            viewInterface.events bindTo viewModel.store
            viewModel.store.states bindTo viewInterface
            viewModel.store.labels bindTo { label ->
                when (label) {
                    is EditCardEffect.Dismiss -> {
                        viewModel.navigator.popBackStack()
                    }
                    is EditCardEffect.Finish -> {
                        // This closes the delete question that showConfirmationDialog opened after
                        // the store has finished acting on the chosen card.
                        viewInterface.confirmationDialog.dismiss()
                    }
                    is EditCardEffect.Submit -> {
                        // Because of the safe call, nothing is sent while onLoadingChanged is
                        // still null.
                        viewModel.onLoadingChanged?.invoke(true)
                    }
                    is EditCardEffect.ShowCardError -> {
                        viewInterface.showConfirmationDialog(label.code, label.cardNumber)
                    }
                }
            }
        }

        // Tells the parent screen that the card list has to be reloaded
        viewModel.onLoadingChanged = {
            setFragmentResult("update_request", bundleOf("should_update" to it))
        }
    }
}
