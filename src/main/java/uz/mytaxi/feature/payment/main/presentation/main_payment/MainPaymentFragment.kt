/*
 * Hosts the main payment screen: it lets the activity-scoped view model drive a view built over
 * the inflated layout. It also relays the view model's events to nullable hooks that the host
 * assigns.
 */
package uz.mytaxi.feature.payment.main.presentation.main_payment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.zenvinia.mytaxi.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MainPaymentFragment : Fragment(R.layout.main_payment) {

    val viewModel: MainPaymentViewModel by sharedViewModel()

    var onCloseClick: (() -> Unit)? = null
    var onAddCardClick: (() -> Unit)? = null
    var onTopUpClick: (() -> Unit)? = null
    var onHelpClick: (() -> Unit)? = null
    var onLoadingChanged: ((Boolean) -> Unit)? = null
    var onTabSelected: ((Int) -> Unit)? = null
    var onItemSelected: ((Int) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    /**
     * Passes the view's lifecycle, converted to Essenty's type, rather than the fragment's own
     * lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.onViewCreated(
            MainPaymentViewImpl(view, childFragmentManager),
            viewLifecycleOwner.essentyLifecycle()
        )

        // Each view model callback calls one hook through a safe call, so an unset hook drops that
        // event.
        viewModel.confirmCallback = { onCloseClick?.invoke() }
        viewModel.cancelCallback = { onAddCardClick?.invoke() }
        viewModel.reloadCallback = { onTopUpClick?.invoke() }
        viewModel.dismissCallback = { onHelpClick?.invoke() }
        viewModel.shimmerCallback = { onLoadingChanged?.invoke(it) }
        viewModel.debtChangedCallback = { onTabSelected?.invoke(it) }
        viewModel.debtSetCallback = { onItemSelected?.invoke(it) }
        viewModel.noopCallback = { onDismiss?.invoke() }
    }
}
