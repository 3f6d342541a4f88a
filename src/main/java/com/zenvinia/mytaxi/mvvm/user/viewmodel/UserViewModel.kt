/*
 * Exposes user data and profile-update results to observers through two LiveData fields, fetching
 * both from UserRepository on the IO dispatcher inside viewModelScope, so the work is cancelled
 * when the ViewModel is cleared.
 */
package com.zenvinia.mytaxi.mvvm.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.model.UserUpdateProfileResponse
import common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import response.ActionResponse
import repository.UserRepository

class UserViewModel(
    private val repository: UserRepository,
) : ViewModel() {
    var userLiveData = MutableLiveData<Resource<User>>()
    val updateProfileLiveData =
        MutableLiveData<Resource<Pair<UserUpdateProfileResponse, ActionResponse>>>()

    fun getUserDatabase() {
        viewModelScope.launch(Dispatchers.IO) {
            userLiveData.postValue(repository.getUser())
        }
    }

    fun updateUserProfile(profile: String) {
        // Assigning value directly requires the main thread, so observers see this state before
        // the background result is posted.
        updateProfileLiveData.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            updateProfileLiveData.postValue(repository.updateProfile(profile))
        }
    }
}
