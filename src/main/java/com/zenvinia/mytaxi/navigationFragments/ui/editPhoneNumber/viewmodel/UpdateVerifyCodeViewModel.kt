/*
 * Backs the code-verification step of a phone number change. verifyCode sets uiState to loading
 * and then emits the repository's Resource. getUserDatabase and saveUser read and store the local
 * User. All three send their repository calls to the IO dispatcher in viewModelScope.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.editPhoneNumber.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.util.Status
import common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository2.UserRepository

class UpdateVerifyCodeViewModel(   private val repository: UserRepository
): ViewModel() {
    val uiState: MutableStateFlow<Resource<Any?>> = MutableStateFlow(
        Resource(
            status = Status.LOADING,
            data = null,
            message = "Initial loading"
        )
    )

    /**
     * The callback runs on the IO thread and is skipped when the repository returns null, so the
     * caller gets no signal for a missing user.
     */
    fun getUserDatabase(callback:(User)->Unit){
        viewModelScope.launch(Dispatchers.IO){
            repository.getUser()?.let { it->
                callback(it)
            }
        }
    }

    fun saveUser(user: User) {
        viewModelScope.launch(Dispatchers.IO){
            repository.saveUser(user)
        }
    }

    fun verifyCode(userId:String,phoneNumber:String,code:String) {
        // Set on the calling thread before launching, so loading is visible at once rather than
        // when the coroutine starts.
        uiState.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateVerifyCode(userId,phoneNumber,code).also {
                uiState.emit(it)
            }
        }

    }
}
