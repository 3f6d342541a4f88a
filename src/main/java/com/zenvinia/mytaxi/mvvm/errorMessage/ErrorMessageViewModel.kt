/*
 * Starts error-message saving and bulk deletion in viewModelScope, so pending work is cancelled
 * when the ViewModel is cleared, and hands both to ErrorMessageRepository.
 */
package com.zenvinia.mytaxi.mvvm.errorMessage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api2.ClientService
import app.entity.ErrorMessageEntity
import errormessages.ErrorMessageRepository
import kotlinx.coroutines.launch

class ErrorMessageViewModel(var errorMessageRepository: ErrorMessageRepository, var dataApi: ClientService) : ViewModel() {

    private val errorCode = MutableLiveData<Error>()

    fun saveErrorMessage(errorMessage: ErrorMessageEntity) {
        viewModelScope.launch {
            try {
                // Any exception from the repository is caught and discarded, so the caller gets no
                // signal that the save failed.
                errorMessageRepository.save(errorMessage)
            } catch (ex: Exception) {

            }
        }
    }

    fun deleteAllErrorMessages() {
        viewModelScope.launch {
            try {
                errorMessageRepository.deleteAllErrorMessage()

            } catch (e: Exception) {

            }

        }

    }

}
