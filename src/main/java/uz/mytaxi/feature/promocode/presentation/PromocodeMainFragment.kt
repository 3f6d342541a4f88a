/*
 * Hosts the promocode screen: it binds a shared view model to a view over its layout and relays
 * the model's apply and close callbacks to its own optional callbacks. Tapping a promocode item
 * opens a dialog, whose check changes go back to the model as events.
 */
package uz.mytaxi.feature.promocode.presentation

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import promocodemain.PromocodeMainViewModel

import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.zenvinia.mytaxi.R

import promocodemain.Event

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import uz.mytaxi.feature.promocode.ui.ApplyPromocodeDialog

class PromocodeMainFragment : Fragment(R.layout.fragment_promocode_main) {

    private val viewModel: PromocodeMainViewModel by sharedViewModel()

    /**
     * Created on first use and then reused for every item click, so each show only swaps in a new
     * promocode.
     */
    private val applyPromocodeDialog by lazy { ApplyPromocodeDialog() }

    var onApplied: (() -> Unit)? = null
    var onClosed: (() -> Unit)? = null
    var onCancelled: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing the view's lifecycle ties the binding to the view rather than to the fragment.
        viewModel.onViewCreated(PromocodeViewImpl(view), viewLifecycleOwner.essentyLifecycle())

        viewModel.onApplied = { onApplied?.invoke() }
        viewModel.onPromocodeItemClick = { promocode ->
            applyPromocodeDialog.promocode = promocode
            applyPromocodeDialog.show(childFragmentManager, null)
        }
        // Each toggle in the dialog reaches the model as an OnPromocodeChecked event with the row
        // position and its new state.
        applyPromocodeDialog.promocodeChangeListener = { position, checked -> viewModel.events.accept(Event.OnPromocodeChecked(position, checked)) }
        viewModel.onClosed = { onClosed?.invoke() }
        // Dismissing the dialog is reported to the host as a cancellation.
        applyPromocodeDialog.dismissListener = { onCancelled?.invoke() }
    }

    override fun onDestroyView() {
        // The shared model can outlive this view, so its callbacks are reset to no-ops to stop it
        // calling into a fragment whose view is gone.
        viewModel.onApplied = {}
        viewModel.onPromocodeItemClick = {}
        viewModel.onClosed = {}
        super.onDestroyView()
    }
}
