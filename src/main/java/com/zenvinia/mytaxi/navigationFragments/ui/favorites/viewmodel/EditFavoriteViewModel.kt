/*
 * Connects a favorite-address edit screen to EditFavoriteRepository. Edit and remove requests
 * publish loading first, then post the repository's Resource into LiveData from an IO coroutine;
 * the alias/name lookup answers through a callback.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel
import data.response.NewAddressResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.EditFavoriteRepository
import response.ActionResponse
import uz.mytaxi.core.model.Place
import common.Resource

class EditFavoriteViewModel(val repository: EditFavoriteRepository) : ViewModel() {
    val editResult: MutableLiveData<Resource<NewAddressResponse>> = MutableLiveData()
    val removeResult: MutableLiveData<Resource<ActionResponse>> = MutableLiveData()

    fun editAddress(id: String, address: NewAddressModel) {
        // Setting value requires the main thread and shows loading before the coroutine starts;
        // inside the coroutine, postValue is used because it runs off the main thread.
        editResult.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            editResult.postValue(repository.editAddress(id, address))
        }
    }

    fun removeAddress(id: String, addresses: List<Place>) {
        removeResult.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            removeResult.postValue(repository.removeAddress(id, addresses))
        }
    }

    /**
     * Nothing reports the outcome of this local delete, and clearing the ViewModel cancels it.
     */
    fun removeFavoriteDatabase(place: Place) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.removeFavoriteDatabase(place)
        }
    }

    fun searchByAliasAndName(alias: String, name: String, callback: (favoritePlace: Place?) -> Unit) {
        // Launched on Main so the callback, which may receive null, runs on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            val response = repository.searchByAliasAndName(alias, name)
            callback(response)
        }
    }
}
