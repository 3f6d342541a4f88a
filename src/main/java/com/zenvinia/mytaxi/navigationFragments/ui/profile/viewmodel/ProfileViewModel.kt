/*
 * Runs profile operations from a ProfileRepository off the main thread and publishes their results
 * through LiveData. Each mutating action first sets its stream to a loading Resource
 * synchronously, then launches a viewModelScope coroutine on Dispatchers.IO and posts the
 * repository's Resource back. So observers see loading, then the outcome. Coroutines are cancelled
 * when the ViewModel is cleared. Read-only LiveData getters and short wrapper methods expose these
 * streams and actions to the screen.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvinia.mytaxi.api.ImageUploadResult
import com.zenvinia.mytaxi.api.JsonResult
import com.zenvinia.mytaxi.model.User
import forms.ProfileUpdateData
import repositories.ProfileRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import response.ActionResponse
import okhttp3.ResponseBody
import common.Resource

class ProfileViewModel(private val repository: ProfileRepository) : ViewModel() {

    private val userLiveData: MutableLiveData<Resource<User?>> = MutableLiveData<Resource<User?>>()
    val changeLanguageLiveData: MutableLiveData<Any> = MutableLiveData<Any>()

    private val profileUpdateResult = MutableLiveData<Resource<Pair<JsonResult?, ActionResponse>>>()
    private val imageUploadResult = MutableLiveData<Resource<Pair<ImageUploadResult?, ActionResponse>>>()

    private val deleteImageResult = MutableLiveData<Resource<Pair<ResponseBody?, ActionResponse>>>()

    fun deleteUserPhoto(photoUrl: String){
        // Assigning value directly needs the main thread, so this method must be called from it,
        // and observers get loading before the coroutine starts.
        deleteImageResult.value = Resource.loading()

        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required here because the coroutine runs on an IO thread, where setting
            // value would throw.
            deleteImageResult.postValue(repository.deletePhoto(photoUrl))
        }
    }

    /**
     * Unlike the other actions, this emits no loading state first; observers of the user stream
     * only receive the repository's final Resource.
     */
    fun getUserDatabase() {
        viewModelScope.launch(Dispatchers.IO) {
            val currentUser = repository.getUser()
            userLiveData.postValue(currentUser)
        }
    }

    /**
     * Nothing is posted for this call, so callers get no success or error signal from the save.
     */
    fun saveUser(data: User) {
        viewModelScope.launch(Dispatchers.IO) { repository.saveUser(data) }
    }

    fun sendUserImageProfile(file: File, userId: String){
        imageUploadResult.value = Resource.loading()

        viewModelScope.launch(Dispatchers.IO) {
            // The repository takes userId first, the reverse of this method's parameter order.
            imageUploadResult.postValue(repository.sendProfileImage(userId, file))
        }
    }

    fun updateUserProfile(user: ProfileUpdateData) {
        profileUpdateResult.value = Resource.loading()

        viewModelScope.launch(Dispatchers.IO) {
            profileUpdateResult.postValue(repository.updateProfile(user))
        }
    }

    // The names the profile screen (ProfileFragment, app.profile.ProfileActionClickListener)
    // reads these streams and calls these methods by.
    val _profileState: LiveData<Resource<User?>> get() = userLiveData
    val updateUser: LiveData<Resource<Pair<JsonResult?, ActionResponse>>> get() = profileUpdateResult
    val _deleteUserImage: LiveData<Resource<Pair<ResponseBody?, ActionResponse>>> get() = deleteImageResult
    val _imageResponse: LiveData<Resource<Pair<ImageUploadResult?, ActionResponse>>> get() = imageUploadResult

    fun loadUser() = getUserDatabase()

    fun updateProfile(data: ProfileUpdateData) = updateUserProfile(data)

    fun uploadPhoto(file: File, userId: String) = sendUserImageProfile(file, userId)
}
