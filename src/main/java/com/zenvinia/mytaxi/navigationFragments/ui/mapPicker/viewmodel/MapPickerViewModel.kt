/*
 * Holds map-picker state: a LiveData of address lookups and a StateFlow of the last known
 * position. getAddress marks the address as loading and then resolves it on the IO dispatcher.
 * getLastKnownLocation resets the position to loading and then publishes the repository's success
 * or failure.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address2.PickedAddress
import domain.LocationRepository
import app.location.AddressResolver
import common.Resource
import app.data.common.Resource as LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uz.mytaxi.core.model.Position

class MapPickerViewModel constructor(
    private val repository: AddressResolver,
    private val locationRepository: LocationRepository
) : ViewModel() {
    val addressLiveData = MutableLiveData<Resource<PickedAddress>>()
    /**
     * Starts as loading, so collectors see loading until the first lookup completes.
     */
    private val locationFlow =
        MutableStateFlow<LoadState<Position>>(LoadState.ResourceFactory.loadingState())
    val location = locationFlow.asStateFlow()

    fun getAddress(lat: Double?, lng: Double?) {
        // Set synchronously so observers see loading first; the result arrives through postValue
        // because it is produced off the main thread.
        addressLiveData.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            addressLiveData.postValue(repository.fetchAddress(lat, lng))
        }
    }

    fun getLastKnownLocation() {
        viewModelScope.launch {
            locationFlow.value = LoadState.ResourceFactory.loadingState()
            locationRepository.getLastLocation().fold(
                onSuccess = { locationFlow.value = LoadState.Success(it) },
                onFailure = { locationFlow.value = LoadState.Failure(it) }
            )
        }
    }

}
