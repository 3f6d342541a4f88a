/*
 * Saves a new address through the repository and reports the progress and the result on a single
 * LiveData.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.Resource
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel
import data.response.NewAddressResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.AddAddressRepository

class AddAddressViewModel(private val repository: AddAddressRepository) : ViewModel() {
    val saveResult = MutableLiveData<Resource<NewAddressResponse?>>()

    fun saveNewAddress(token: String?, address: NewAddressModel?) {
        // The value is set at once on the calling thread, so observers see loading before the IO
        // work begins.
        saveResult.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on the IO dispatcher.
            saveResult.postValue(repository.saveNewAddress(token, address))
        }
    }
}
