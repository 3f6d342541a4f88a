/*
 * Holds the screen state for changing a user's phone number as a StateFlow of Resource, which
 * starts as a LOADING value with the message "Initial loading". updateUserPhoneNumber publishes a
 * loading value and then whatever Resource the data source returns.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvinia.mytaxi.util.Status
import common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository2.DataSource

class EditPhoneNumberViewModel(private val repository: DataSource) :
    ViewModel() {

    /**
     * Public and mutable, so collectors see values in order: this initial value, then
     * Resource.loading(), then the repository result.
     */
    var uiState = MutableStateFlow<Resource<Any?>>(
        Resource(
            status = Status.LOADING,
            data = null,
            message = "Initial loading"
        )
    )
    fun updateUserPhoneNumber(oldPhoneNumber:String,newPhoneNumber:String){
        // Runs on the IO dispatcher inside viewModelScope, so the request is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Set before the repository call so collectors see loading first.
            uiState.value = Resource.loading()
            uiState.emit(repository.updateUserPhoneNumber(oldPhoneNumber, newPhoneNumber))
        }
    }

    /** Puts the initial state back, so the answer just handled is not handled again on return. */
    fun resetUiState() {
        uiState.value = Resource(status = Status.LOADING, data = null, message = "Initial loading")
    }
}
