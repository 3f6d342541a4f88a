/*
 * Holds the verify-code screen's LiveData. getUserDatabase runs the repository's user lookup on
 * the IO dispatcher inside viewModelScope, so the work is cancelled with the ViewModel, and
 * publishes the resulting Resource through userLiveData.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.register.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvinia.mytaxi.model.User
import kh.EnterPhoneNumberRepository
import kh.VerifyCodeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.Resource

class VerifyCodeViewModel(
    private val verifyCodeRepository: VerifyCodeRepository,
    private val enterPhoneNumberRepository: EnterPhoneNumberRepository
) : ViewModel() {

    val resendLiveData: MutableLiveData<Resource<Any>> = MutableLiveData()
    var userLiveData = MutableLiveData<Resource<User>>()
    val retryCallCodeLiveData = MutableLiveData<Resource<Any>>()

    fun getUserDatabase() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required here because this coroutine runs off the main thread, where
            // setValue would throw.
            userLiveData.postValue(verifyCodeRepository.getUser())
        }
    }
}
