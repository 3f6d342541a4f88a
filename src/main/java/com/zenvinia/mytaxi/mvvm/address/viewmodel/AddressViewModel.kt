/*
 * Publishes favourite places to observers as LiveData. Each load call first sets a loading state,
 * then replaces it with the repository's success or error Resource, set from a main-thread
 * coroutine.
 */
package com.zenvinia.mytaxi.mvvm.address.viewmodel

import address.AddressRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uz.mytaxi.core.model.Place

class AddressViewModel(private val repository: AddressRepository) : ViewModel() {

    private val _favoriteAddresses = MutableLiveData<Resource<List<Place>>>()
    val favoriteAddresses: MutableLiveData<Resource<List<Place>>> get() = _favoriteAddresses

    fun loadFavoriteAddresses() {
        _favoriteAddresses.postValue(Resource.loading())
        // The coroutine is bound to viewModelScope, so it is cancelled when the ViewModel is
        // cleared and no result is published after that.
        viewModelScope.launch(Dispatchers.Main) {
            _favoriteAddresses.value = repository.getFavorites()
        }
    }
}
