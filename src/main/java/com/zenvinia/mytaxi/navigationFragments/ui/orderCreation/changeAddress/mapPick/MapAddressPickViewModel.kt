/*
 * Resolves the address under a picked map position and publishes it through a LiveData object that
 * every call shares. Each call cancels any lookup still running and starts a coroutine on the main
 * dispatcher. If the position is 30 or more from the last resolved one, or none is known yet, the
 * coroutine first checks the geozone; otherwise it fetches the address at once. A loading flag is
 * raised at the start and cleared only by the lookup that is still current.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.model.map.AbstractPosition
import com.zenvinia.mytaxi.navigationFragments.data.GeozoneException
import com.zenvinia.mytaxi.navigationFragments.data.NetworkException
import com.zenvinia.mytaxi.navigationFragments.data.ResultData
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressResponse
import com.zenvinia.mytaxi.navigationFragments.data.repository.AddressRepository
import com.zenvinia.mytaxi.util.Settings
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MapAddressPickViewModel(
        val addressRepository: AddressRepository,
        val settings: Settings,
        var logManager: LogManager
) : ViewModel() {
    /**
     * Every call returns this same instance, so observers receive results and errors from all
     * lookups in order.
     */
    var _addressResult = MutableLiveData<ResultData<GetAddressResponse>>()
    /**
     * Holds the most recently started lookup; the finally block compares against it to tell stale
     * coroutines from the current one.
     */
    var addressJob: Job? = null
    var loadingAddressObservableField = ObservableField<Boolean>(false)
    /**
     * Position of the last successful address fetch; null forces a geozone check on the next call.
     */
    private var lastAddress: AbstractPosition? = null

    /**
     * Returns immediately; the result is posted asynchronously into the returned LiveData.
     */
    fun getAddress(position: AbstractPosition): MutableLiveData<ResultData<GetAddressResponse>> {
        checkGeozoneAndFetchAddress(position)
        return _addressResult
    }

    fun checkGeozoneAndFetchAddress(position: AbstractPosition) {
        loadingAddressObservableField.set(true)
        if (addressJob?.isActive == true) addressJob?.cancel()
        // GlobalScope is not tied to this ViewModel, so onCleared must cancel the job explicitly.
        addressJob = GlobalScope.launch(Dispatchers.Main) {
            try {
                // Skip the geozone check when the new position is close to the last resolved one
                val fetchAddress =
                        if (lastAddress == null)
                            true
                        else
                            AbstractPosition.calculateDistanceWith(lastAddress!!, position) >= 30
                if (fetchAddress) {
                    val response = addressRepository.checkGeozone(position.lat, position.lng)
                    // The Deferred completes once, so each later await returns the same response.
                    if (response.await().isSuccessful) {
                        val isAvailable = response.await().body()!!.isAvailable()
                        // An unavailable geozone posts GeozoneException and leaves lastAddress
                        // unchanged.
                        if (isAvailable) {
                            val address =
                                addressRepository.getAddress(position.lat, position.lng)
                            _addressResult.postValue(
                                ResultData.Success(
                                    address.await().body()!!
                                )
                            )
                            lastAddress = position
                        } else {
                            _addressResult.postValue(ResultData.Error(GeozoneException()))
                        }
                        // Logging runs after posting, for both geozone outcomes; on a failed
                        // status only the error body is logged and nothing is posted.
                        logManager.processLogs(
                            response.await().raw().request.url.toString(),
                            response.await().code().toString(),
                            Gson().toJson(response.await().body()),
                            response.await().raw().request.body
                        )
                    } else logManager.processLogs(
                        response.await().raw().request.url.toString(),
                        response.await().code().toString(),
                        Gson().toJson(
                            response.await().errorBody()?.string()
                        ),
                        response.await().raw().request.body
                    )
                } else {
                    // Near the previous position, the address is fetched without a geozone check.
                    val address = addressRepository.getAddress(position.lat, position.lng).await()
                    lastAddress = position
                    _addressResult.postValue(ResultData.Success(address.body()!!))
                }
            } catch (e: Exception) {
                // Other exceptions, including null-body NullPointerExceptions, are posted as they
                // are. Cancellation posts nothing.
                if (e is UnknownHostException || e is SocketTimeoutException || e is ConnectException) {
                    // Network failures post the raw exception, then a NetworkException.
                    _addressResult.postValue(ResultData.Error(e))
                    _addressResult.postValue(ResultData.Error(NetworkException()))
                } else if (e !is CancellationException) {
                    _addressResult.postValue(ResultData.Error(e))
                }
                // Any caught exception, cancellation included, forgets the last position, so the
                // next call rechecks the geozone.
                lastAddress = null
            } finally {
                // Also runs when the job is cancelled; only the current lookup clears the flag.
                if (coroutineContext[Job] === addressJob) loadingAddressObservableField.set(false)
            }
        }
    }

    override fun onCleared() {
        // Stops the pending lookup so it cannot post after the ViewModel is gone.
        addressJob?.cancel()
        super.onCleared()
    }
}
