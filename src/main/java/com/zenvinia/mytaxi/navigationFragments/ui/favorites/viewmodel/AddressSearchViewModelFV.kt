/*
 * Runs three place lookups: smart destinations, sub-addresses under a parent ID, and caption
 * search. Each runs in a viewModelScope coroutine and posts the repository's Resource to its own
 * LiveData. No loading state is posted first, so observers only see finished results.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.Resource
import kotlinx.coroutines.launch
import repository.AddressSearchRepository
import uz.mytaxi.core.model.Place

class AddressSearchViewModelFV(private val repository: AddressSearchRepository) : ViewModel() {
    val addressSearchResults = MutableLiveData<Resource<List<Place>?>>()
    val smartDestinations = MutableLiveData<Resource<List<Place>?>>()
    val subAddresses = MutableLiveData<Resource<List<Place>?>>()

    fun getSmartDestinations(lat: Double?, lng: Double?, lang: String?) {
        viewModelScope.launch {
            // The repository takes lang first, then lat and lng, which is a different order from
            // this method's parameters.
            smartDestinations.postValue(repository.getSmartDestinations(lang, lat, lng))
        }
    }

    fun getSubAddresses(
        lat: Double?,
        lng: Double?,
        zoom: Int?,
        parentId: String?,
        lang: String?,
        type: Int
    ) {
        viewModelScope.launch {
            // The type value is passed through unchanged, while the other arguments may be null.
            subAddresses.postValue(repository.getSubAddresses(lat, lng, zoom, parentId, lang, type))
        }
    }

    fun searchAddress(
        lat: Double?,
        lon: Double?,
        zoom: Int?,
        caption: String?,
        lang: String?
    ) {
        viewModelScope.launch {
            // Every call starts its own coroutine, and each result is posted to the same LiveData.
            addressSearchResults.postValue(repository.searchAddress(lat, lon, zoom, caption, lang))
        }
    }
}
