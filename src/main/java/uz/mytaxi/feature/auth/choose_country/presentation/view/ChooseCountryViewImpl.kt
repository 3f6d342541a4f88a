/*
 * Adapts the choose-country layout into an MVI view. It renders state slices onto the toolbar, the
 * country list, the letter search bar and the search field, and it turns text edits and clicks
 * into intents through dispatch. The binding and the country adapter stay public because the
 * hosting fragment uses them to clear the search text and scroll the list when labels arrive.
 */
package uz.mytaxi.feature.auth.choose_country.presentation.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.arkivanov.mvikotlin.core.utils.diff
import com.arkivanov.mvikotlin.core.view.BaseMviView
import com.arkivanov.mvikotlin.core.view.ViewRenderer
import contract.ChooseCountryView
import uz.mytaxi.feature.auth.choose_country.databinding.FragmentChooseCountryBinding as ProfileCardBinding
import app.chooseCountry.ChooseCountryState
import countrycontract.ChooseCountryIntent
import ui.adapters.CountryNotificationAdapter
import ui.adapters.SearchAdapter
import uz.mytaxi.core.util.view.hideKeyboard

class ChooseCountryViewImpl(root: View) :
    BaseMviView<ChooseCountryState, ChooseCountryIntent>(),
    ChooseCountryView {

    val binding = ProfileCardBinding.bind(root)

    // Each part of the screen is updated only when its slice of the state changes
    override val renderer: ViewRenderer<ChooseCountryState> = diff {
        // The set blocks read adapters declared further down. They are invoked only when a state
        // is rendered, which happens after construction finishes.
        diff(get = ChooseCountryState::toolbarState, set = { toolbarState ->
            binding.searchImage.isVisible = toolbarState.isSearchImageVisible
            binding.toolbarNegativeImage.setImageResource(toolbarState.toolbarNegativeButton.iconRes)
            binding.toolbarTitleText.isVisible = toolbarState.isTitleVisible
        })
        // The whole list is resubmitted whenever the countries value differs from the last
        // rendered one.
        diff(get = ChooseCountryState::countries, set = { countries ->
            countryAdapter.submitList(countries.toList())
        })
        // Letters and visibility share one slice, so a change to either refreshes both.
        diff(get = ChooseCountryState::searchBarState, set = { searchBarState ->
            searchAdapter.submitList(searchBarState.searchBarLetters)
            binding.searchBar.isVisible = searchBarState.isVisible
        })
        diff(get = ChooseCountryState::searchFieldState, set = { searchFieldState ->
            binding.searchEdit.isVisible = searchFieldState.isSearchFieldVisible
            binding.clearTextImage.isVisible = searchFieldState.isClearSearchFieldVisible
        })
    }

    /**
     * Public so the fragment can check itemCount before scrolling; each tap on a country becomes a
     * CountryClicked intent.
     */
    val countryAdapter = CountryNotificationAdapter { country ->
        dispatch(ChooseCountryIntent.CountryClicked(country))
    }

    private val searchAdapter = SearchAdapter { searchItem ->
        dispatch(ChooseCountryIntent.SearchItemClicked(searchItem))
    }

    init {
        binding.apply {
            countryRecycler.adapter = countryAdapter
            searchBar.adapter = searchAdapter
            // Fires on every edit, including the fragment's programmatic clear, and always sends
            // the full current text rather than the change.
            searchEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    dispatch(
                        ChooseCountryIntent.SearchTextChanged(
                            text = editable.toString()
                        )
                    )
                }

                // Only the final text matters, so the earlier callbacks do nothing.
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            })
            // Back first hides the keyboard from the search field, then asks the store to close
            // the search.
            toolbarNegativeImage.setOnClickListener(ToolbarBackClickListener(
                binding = binding,
                impl = this@ChooseCountryViewImpl
            ))
            searchImage.setOnClickListener(SearchImageClickListener(impl = this@ChooseCountryViewImpl))
            clearTextImage.setOnClickListener {
                // Only requests the clear; the field itself is emptied by the fragment when a
                // ClearSearch label arrives.
                dispatch(ChooseCountryIntent.ClearSearch)
            }
        }
    }

    private class SearchImageClickListener(
        private val impl: ChooseCountryViewImpl
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            impl.dispatch(ChooseCountryIntent.SearchClicked)
        }
    }

    private class ToolbarBackClickListener(
        private val binding: ProfileCardBinding,
        private val impl: ChooseCountryViewImpl
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            binding.searchEdit.hideKeyboard()
            impl.dispatch(ChooseCountryIntent.CloseSearch)
        }
    }
}
