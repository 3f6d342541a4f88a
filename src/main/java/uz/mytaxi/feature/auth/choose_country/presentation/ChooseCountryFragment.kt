/*
 * Connects the choose-country screen's view wrapper to its view model while the fragment's view is
 * started. User events flow from the view into viewModel.intents, and rendered states flow back
 * into the view. One-shot labels are handled here: navigation through the router, emptying the
 * search field and scrolling the country list.
 */
package uz.mytaxi.feature.auth.choose_country.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.arkivanov.essenty.lifecycle.EssentyLifecycleInterop
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.zenvinia.mytaxi.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import countrycontract.ChooseCountryLabel
import ui.adapters.ChooseCountryViewModel
import uz.mytaxi.feature.auth.choose_country.presentation.view.ChooseCountryViewImpl

class ChooseCountryFragment : Fragment(R.layout.fragment_choose_country) {

    private val viewModel by viewModel<ChooseCountryViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the lazily created view model once, so every lambda below captures the same
        // instance.
        val viewModel = viewModel
        // Wraps the inflated layout and shadows the view parameter from here on.
        val view = ChooseCountryViewImpl(view)
        // Bound to the view's lifecycle rather than the fragment's, so bindings connect on start
        // and disconnect on stop, and no label reaches a destroyed view.
        bind(EssentyLifecycleInterop(viewLifecycleOwner.lifecycle), BinderLifecycleMode.START_STOP) {
            view.events bindTo viewModel.intents
            viewModel.intents.states bindTo view
            viewModel.intents.labels bindTo {
                // Emptying the search text below also fires the view's text watcher, which
                // dispatches SearchTextChanged with an empty string.
                when (it) {
                    is ChooseCountryLabel.Back -> viewModel.router.goBack()
                    is ChooseCountryLabel.CountrySelected ->
                        viewModel.router.selectCountry(it.country.code, it.country.regionCode)

                    is ChooseCountryLabel.ClearSearch -> view.binding.searchEdit.setText("")
                    is ChooseCountryLabel.ScrollTo -> {
                        // Positions outside the current country list are ignored
                        val position = it.position
                        if (it.smooth) {
                            // With 12 countries listed, positions 0 to 11 pass, while 12 or -1 are
                            // dropped.
                            if (position >= 0 && position < view.countryAdapter.itemCount) {
                                view.binding.countryRecycler.smoothScrollToPosition(position)
                            }
                        } else {
                            if (position >= 0 && position < view.countryAdapter.itemCount) {
                                // Jumps straight to the row, unlike the animated scroll in the
                                // smooth branch.
                                view.binding.countryRecycler.scrollToPosition(position)
                            }
                        }
                    }
                }
            }
        }
    }
}
