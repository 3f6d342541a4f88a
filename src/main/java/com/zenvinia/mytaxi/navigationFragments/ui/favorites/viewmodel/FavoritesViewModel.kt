/*
 * Loads favorite addresses from the network and from local storage into two LiveData streams, and
 * saves or looks up single places. Each load sets loading synchronously on the main thread, then
 * posts the repository result from an IO coroutine.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dto.BookmarksDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import domain.FavoriteRepository
import response.ActionResponse
import ui.common.OneTimeEvent
import uz.mytaxi.core.model.Place
import common.Resource

class FavoritesViewModel(val repository: FavoriteRepository) : ViewModel() {
    /**
     * Wrapping each Resource in OneTimeEvent, loading included, lets observers handle a value only
     * once, for example after a configuration change re-delivers it.
     */
    var favoriteAddressFromNetwork: MutableLiveData<OneTimeEvent<Resource<Pair<BookmarksDto?, ActionResponse>>>> =
        MutableLiveData()

    var favoriteAddresses: MutableLiveData<Resource<List<Place>>> =
        MutableLiveData()

    fun getFavoriteAddressFromNetwork(locale: String) {
        favoriteAddressFromNetwork.value = OneTimeEvent(Resource.loading())
        viewModelScope.launch(Dispatchers.IO) {
            favoriteAddressFromNetwork.postValue(
                OneTimeEvent(repository.getFavoriteAddressNetwork(locale))
            )
        }
    }

    /**
     * Unlike the network stream, this Resource is not wrapped in OneTimeEvent, so a returning
     * observer receives the last list again.
     */
    fun getFavoriteAddresses() {
        favoriteAddresses.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            favoriteAddresses.postValue(repository.getFavorites())
        }
    }

    /**
     * Nothing reports the result, and clearing the ViewModel cancels the save.
     */
    fun saveFavoriteAddressDatabase(place: Place) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.savePlace(place)
        }
    }

    fun handleAddressSelection(alias: String, name: String, callback: (favoritePlace: Place?) -> Unit) {
        // The callback runs on the main thread and gets null when the repository returns null.
        viewModelScope.launch(Dispatchers.Main) {
            val response = repository.getFavoriteByAliasAndName(alias, name)
            callback(response)
        }
    }
}
