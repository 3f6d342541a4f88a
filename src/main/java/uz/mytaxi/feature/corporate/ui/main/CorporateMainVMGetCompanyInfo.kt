/*
 * Loads a company profile in viewModelScope and sets results to a HeaderView: Success with the
 * response, Offline for an IOException failure, and Error wrapping any other failure.
 */
package uz.mytaxi.feature.corporate.ui.main

import androidx.lifecycle.viewModelScope
import app.corporate.navigation.CorporateMainViewModel
import app.ui.counter.HeaderView
import java.io.IOException
import kotlinx.coroutines.launch

fun CorporateMainViewModel.getCompanyInfo(companyId: Int) =
    viewModelScope.launch {
        repository.getCompanyProfile(companyId)
            .onSuccess { response -> results.value = HeaderView.Success(response) }
            .onFailure { exception ->
                if (exception is IOException) results.value = HeaderView.Offline
                else results.value = HeaderView.Error(exception)
            }
    }
