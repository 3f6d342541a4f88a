/*
 * Holds the address search screen's state and runs its address lookups on background coroutines,
 * posting the results to LiveData. fetchAddresses and fetchSubAddresses share one job, so starting
 * either one cancels whichever request is still pending, and only the latest search posts a
 * result. Both set isLoading around their request. Sub-address results are paired with the
 * caller's offset. Favourites load once at construction, and smart destinations load on their own
 * coroutine outside the shared job.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zenvinia.mytaxi.mvvm.address.manager.NewAddressManager
import com.zenvinia.mytaxi.navigationFragments.data.ResultData
import com.zenvinia.mytaxi.navigationFragments.data.models.CandidatesItem
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressesResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.zenvinia.mytaxi.navigationFragments.data.repository.AddressRepository
import app.data.common.Resource
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import uz.mytaxi.logger.manager.LogManager

class AddressSearchViewModel(
    private var addressRepository: AddressRepository,
    private var newAddressManager: NewAddressManager,
    private var logManager: LogManager
)
    : ViewModel() {

    /**
     * Starts as an active SupervisorJob, so the first fetch cancels it harmlessly; after that it
     * always holds the most recently launched search.
     */
    private var job: Job = SupervisorJob()

    /**
     * The JvmName on these getters keeps them from clashing with the getAddresses(),
     * getSubAddresses() and getCandidates() functions below, which would otherwise have the same
     * JVM signatures.
     */
    @get:JvmName("addressesLiveData") var addresses = MutableLiveData<Resource<GetAddressesResponse>>()
    @get:JvmName("subAddressesLiveData") var subAddresses = MutableLiveData<Pair<Resource<GetAddressesResponse>, Int>>()
    var isLoading = ObservableField<Boolean>(false)
    val addressCandidates = MutableLiveData<List<CandidatesItem>>()
    @get:JvmName("candidatesLiveData") val candidates = MutableLiveData<List<CandidatesItem>>()
    /** The address search screen's names: favourites are the candidates, found addresses as ResultData. */
    val favorites get() = addressCandidates
    val liveDataAddresses: LiveData<ResultData<GetAddressesResponse>> =
        Transformations.map(addresses) { ResultData.Success((it as Resource.Success).data) }
    val smartDestinations = MutableLiveData<List<CandidatesItem>>()
    /** The route points the address search edits by position (the sheet loads them from the order and writes them back). */
    @JvmField val addressPoints = MutableLiveData<ArrayList<Point>>()

    init {
        // A null favourites result leaves addressCandidates without a value.
        newAddressManager.getFavorites {
            it?.let {
                addressCandidates.postValue(it.map { place -> CandidatesItem(place) })
            }
        }
    }

    fun fetchAddresses(
        latitude: Double,
        longitude: Double,
        maxLayer: Int?,
        name: String?,
        query: String?
    ): MutableLiveData<Resource<GetAddressesResponse>> {
        // A cancelled search rethrows CancellationException before reaching isLoading.set(false),
        // so the loading flag stays true until the new job clears it.
        if (job.isActive) job.cancel()
        isLoading.set(true)
        job = GlobalScope.launch {
            try {
                addressRepository.getAddresses(
                    latitude, longitude, maxLayer, name, query
                ).await().also {
                    if(it.isSuccessful)
                        // An unsuccessful response posts nothing; the loading state still ends
                        // below.
                        addresses.postValue(Resource.Success(it.body()!!))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // a failed request only ends the loading state
            }
            isLoading.set(false)
        }
        return addresses
    }

    fun fetchSubAddresses(latitude: Double, longitude: Double, maxLayer: Int?, query: String?, offset: Int,) {
        if (job.isActive) job.cancel()
        isLoading.set(true)
        job = GlobalScope.launch {
            try {
                addressRepository.getAddresses(
                    latitude, longitude, maxLayer, null, query
                ).await().also {
                    if(it.isSuccessful)
                        // The offset is posted with the response so the observer knows which
                        // position the sub-addresses belong to.
                        subAddresses.postValue(Resource.Success(it.body()!!) to offset)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // a failed request only ends the loading state
            }
            isLoading.set(false)
        }
    }

    override fun onCleared() {
        // This stops only the current search job; the smart-destination coroutine is not tied to
        // it.
        job.cancel()
    }

    fun getAddresses() = addresses
    /**
     * The arguments pass through by position: streetPoiId becomes maxLayer, text becomes name and
     * lang becomes query. For example, getAddresses(41.3, 69.2, 5, "Chor", "ru") calls
     * fetchAddresses(41.3, 69.2, 5, "Chor", "ru").
     */
    fun getAddresses(lat: Double, lng: Double, streetPoiId: Int?, text: String? = null, lang: String? = null) =
        fetchAddresses(lat, lng, streetPoiId, text, lang)

    /** Destinations suggested for this pickup point; a failed request leaves the list as it is. */
    fun loadSmartDestination(lat: Double, lng: Double) {
        // This runs outside the shared job, so a new search does not cancel it.
        GlobalScope.launch {
            try {
                // execute() runs the call synchronously on the coroutine's thread. A null body
                // posts nothing.
                addressRepository.getSmartDestinations(lat, lng).execute().body()
                    ?.let { smartDestinations.postValue(it.array.map { destination -> CandidatesItem(destination) }) }
            } catch (e: Exception) {
            }
        }
    }
    /** The repository the add-destination sheet asks for nearby addresses. */
    val repository: AddressRepository get() = addressRepository
    fun getSubAddresses() = subAddresses
    fun getCandidates() = candidates
}

/** The add-destination sheet's addresses near a point, before anything is typed: the smart destinations there. */
internal fun AddressRepository.getAddresses(lat: Double, lng: Double) = getSmartDestinations(lat, lng)

