/*
 * Hosts the card confirmation screen by building the view model from a Confirmation taken from the
 * fragment arguments and wrapping the inflated layout in ConfirmCardViewImpl. Once the view
 * exists, it connects view and view model through two bindings and a lifecycle observer. One
 * binding is active from create to destroy, the other from start to stop. When the view model
 * reports success, the flag is handed back through a fragment result.
 */
package uz.mytaxi.feature.payment.confirm_card.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

import com.arkivanov.essenty.lifecycle.essentyLifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.zenvinia.mytaxi.R

import confirmcard.ConfirmCardLifecycleObserver
import confirmcard.ConfirmCardViewModel

import uz.mytaxi.core.util.view.setLightStatusBarColor

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import uz.mytaxi.core.model.payment.Confirmation

class ConfirmCardFragment : Fragment(R.layout.fragment_confirm_card) {

    private val viewModel: ConfirmCardViewModel by viewModel {
        // The arguments are read when the view model is first created. A missing bundle, a missing
        // key or a value of another type falls back to a default Confirmation().
        val confirmation = arguments?.let { bundle ->
            // The typed getParcelable overload is only available from API 33
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("confirmation", Confirmation::class.java)
            } else {
                bundle.getParcelable<Parcelable>("confirmation") as? Confirmation
            }
        }
        parametersOf(
            confirmation ?: Confirmation()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setLightStatusBarColor(R.color.white, this, true)
        val viewImpl = ConfirmCardViewImpl(view, childFragmentManager)
        // Bindings and the observer follow the view lifecycle, not the fragment's, so they end
        // when the view is destroyed even if the fragment stays.
        val lifecycle = viewLifecycleOwner.essentyLifecycle()
        bind(
            lifecycle,
            BinderLifecycleMode.CREATE_DESTROY
        ) {
            ConfirmCardViewModelOnViewCreated2(viewImpl, viewModel)(this)
        }

        bind(
            lifecycle,
            BinderLifecycleMode.START_STOP
        ) {
            ConfirmCardViewModelOnViewCreated1(viewImpl, viewModel)(this)
        }
        lifecycle.subscribe(
            ConfirmCardLifecycleObserver(
                lifecycle = lifecycle,
                viewModel = viewModel,
                view = viewImpl
            )
        )
        // The callback is reassigned on every view creation, so it always refers to the current
        // fragment. It publishes the flag under should_update in the update_request result.
        viewModel.onSuccess = { shouldUpdate ->
            setFragmentResult(
                "update_request",
                bundleOf("should_update" to shouldUpdate)
            )
        }
    }
}
