/*
 * Backs the order-creation screen: it checks whether a map position lies in a service geozone,
 * resolves it to an address, loads tariffs, surge prices, nearby taxis, routes, active orders and
 * balances, and publishes each result in a LiveData or StateFlow that the screen observes. Address
 * lookup drives the rest, because getAddress calls isInGeoZone, which reloads tariffs on a
 * successful check, and a successful lookup stores currentPosition. The surge loop and the
 * distance check both read currentPosition, and fetchTariffs reads the surgeRates that the loop
 * writes. Coroutine work runs in viewModelScope, and the balance and payment calls are enqueued
 * with callbacks that receive this model.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import com.zenvinia.mytaxi.navigationFragments.data.repository.AddressRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvinia.mytaxi.api.TariffResult
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import com.zenvinia.mytaxi.navigationFragments.data.GeozoneException
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.util.BackendErrorException
import app.tariff.TariffConfig
import app.surge.SurgePriceItem
import app.entity.OrderEntity
import app.featureflags.TimeSettings
import logging.Logger2
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import app.model2.OrderSyncResponse
import api.repository.DataSource
import app.common.PreferenceStorage
import repository.CreateOrderRepository
import domain.LocationRepository
import app.data.common.Resource
import com.zenvinia.mytaxi.model.map.AbstractPosition
import uz.mytaxi.core.model.Payment
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.model.Tariff
import uz.mytaxi.logger.manager.LogManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.decor.BonusBalanceCallback
import app.decor.PaymentsCallback
import app.decor.CorporateBalanceCallback
import app.decor.AirConditionerPercentageCallback

/**
 * Coroutine loads run in viewModelScope, so they are cancelled when the model is cleared. The
 * enqueued network calls near the end of the class are not tied to that scope.
 */
class CreateOrderViewModel(
    @JvmField val addressRepository: AddressRepository,
    var paymentManager: DataSource,
    @JvmField val logManager: LogManager,
    private val settings: PreferenceStorage,
    val createOrderRepository: CreateOrderRepository,
    val locationRepository: LocationRepository,
    private val featureManager: TimeSettings
) : ViewModel() {
    /**
     * The surge request loop started by startSurgeRequests; it is cancelled and replaced on every
     * call.
     */
    var activeJob: Job? = null
    /**
     * Written by the surge loop and read by fetchTariffs. While it is null, or has no entry for a
     * tariff, that tariff keeps its own surgePrice.
     */
    @JvmField var surgeRates: List<SurgePriceItem>? = null
    /**
     * Set only after a successful address lookup, so a failed or out-of-zone lookup leaves the
     * previous point. isInGeoZone measures from it and the surge loop requests for it.
     */
    var currentPosition: Position? = null
    /**
     * The points of the last route request; getRoutes compares against them, and clearOrder resets
     * them to null.
     */
    var routePoints: List<Point>? = null
    @JvmField val isLoadingLiveData = MutableLiveData<Boolean>()
    val integerLiveDataL = MutableLiveData<Int>()
    val integerLiveDataM = MutableLiveData<Int>()
    @JvmField val paymentsLiveData = MutableLiveData<Resource<ArrayList<Payment>>>()
    val backendErrorLiveData = MutableLiveData<Any>()
    val maxPassengersLiveData = MutableLiveData<Int>()
    @JvmField val tariffsLiveData = MutableLiveData<List<Tariff>>()
    /**
     * This is the same LiveData object as integerLiveDataL, so a value posted under either name is
     * seen under both.
     */
    @JvmField val airConditionerPercentageLiveData = integerLiveDataL
    @JvmField val airConditionerValueLiveData = MutableLiveData<Int>()
    @JvmField val corporateBalanceLiveData = MutableLiveData<Int?>()
    @JvmField val bonusBalanceLiveData = MutableLiveData<Int>()
    /**
     * Starts false and is true only while getAddress waits for the geozone check.
     */
    val geozoneLoadingLiveData = MutableLiveData(false)
    val integerLiveDataT = MutableLiveData<Int>()
    /**
     * When set, its tariff replaces the lowest-id member as the representative of every category
     * in fetchTariffs, so its tariff must be non-null.
     */
    val selectedTariffLiveData = MutableLiveData<TariffConfig>()

    /**
     * Every state starts as loading, and each public flow is a read-only view of its private
     * state.
     */
    private val _state: MutableStateFlow<Resource<Any>> = MutableStateFlow(Resource.ResourceFactory.loadingState())
    val addressFlow: StateFlow<Resource<Any>> = _state.asStateFlow()

    private val _stateFetchNearTaxis: MutableStateFlow<Resource<Any>> = MutableStateFlow(Resource.ResourceFactory.loadingState())
    val nearTaxiFlow: StateFlow<Resource<Any>> = _stateFetchNearTaxis.asStateFlow()

    private val _stateFetchIsInGeoZone: MutableStateFlow<Resource<Any>> = MutableStateFlow(Resource.ResourceFactory.loadingState())
    val geozoneFlow: StateFlow<Resource<Any>> = _stateFetchIsInGeoZone.asStateFlow()

    private val _tariffsFlow: MutableStateFlow<Resource<Any>> = MutableStateFlow(Resource.ResourceFactory.loadingState())
    val tariffsFlow: StateFlow<Resource<Any>> = _tariffsFlow.asStateFlow()

    private val _surgePrice: MutableStateFlow<Resource<Any>> = MutableStateFlow(Resource.ResourceFactory.loadingState())
    val surgeFlow: StateFlow<Resource<Any>> = _surgePrice.asStateFlow()

    private val _stateActiveOrder: MutableStateFlow<Resource<Any>> = MutableStateFlow(Resource.ResourceFactory.loadingState())
    val activeOrderFlow: StateFlow<Resource<Any>> = _stateActiveOrder.asStateFlow()

    private val _stateOrderDetails: MutableStateFlow<Resource<Any>> = MutableStateFlow(Resource.ResourceFactory.loadingState())
    val orderDetailsFlow: StateFlow<Resource<Any>> = _stateOrderDetails.asStateFlow()

    private val _stateActiveOrdersDatabase: MutableStateFlow<Resource<Any>> = MutableStateFlow(Resource.ResourceFactory.loadingState())
    val activeOrdersFlow: StateFlow<Resource<Any>> = _stateActiveOrdersDatabase.asStateFlow()

    // The names the loaders and collectors of this model write the states under.
    internal val addressState get() = _state
    /**
     * This name reads orderEvents, the last-known-location state, and not _stateFetchNearTaxis.
     */
    internal val nearTaxisState get() = orderEvents
    internal val surgeState get() = _surgePrice
    /**
     * This name reads smartPointsState and not _tariffsFlow.
     */
    internal val tariffsState get() = smartPointsState
    internal val orderDetailsState get() = _stateOrderDetails
    internal val activeOrderState get() = _stateActiveOrder
    @Suppress("UNCHECKED_CAST")
    val estimatedPrices get() = activeOrderFlow as StateFlow<Resource<com.zenvinia.mytaxi.model.EstimatedPriceResponse>>

    // Emits right away and then after every timeout, never more often than every 3 seconds
    val surgeRequestFlow =
        channelFlow {
            var delayDuration: Long
            while (true) {
                send(Unit)
                delayDuration = featureManager.getTimeout()
                // For example, a timeout of 1500 waits 3000 and a timeout of 5000 waits 5000. The
                // timeout is read again on each pass, so a change takes effect after the next
                // send.
                if (delayDuration < 3000L) {
                    delayDuration = 3000L
                }
                delay(delayDuration)
            }
        }

    /**
     * Runs the check in viewModelScope and suspends until that coroutine completes the deferred.
     * Any failure of the check counts as in the zone, so only a successful false answer reports
     * the position as outside.
     */
    suspend fun isInGeoZone(key: String, position: Position): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        viewModelScope.launch {
            // With no currentPosition the distance defaults to 10f, which is not below 10, so the
            // first check always goes to the network.
            val distance = currentPosition?.let { AbstractPosition.calculateDistanceWith(AbstractPosition(it.lat, it.lng), AbstractPosition(position.lat, position.lng)) } ?: 10f
            // Small moves away from the current position skip the geozone request
            if (distance < 10f) {
                deferred.complete(true)
                return@launch
            }
            // Only a successful check reloads tariffs for the new position. A failure answers true
            // without reloading.
            createOrderRepository.checkGeoZone(key, position).onSuccess {
                deferred.complete(it)
                fetchTariffs(position)
            }.onFailure {
                deferred.complete(true)
            }
        }
        return deferred.await()
    }

    fun fetchTariffs(abstractPosition: Position) {
        // Runs on Dispatchers.Default, so results are published with postValue rather than by
        // setting the value.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val result = addressRepository.getTariffs(abstractPosition.lat, abstractPosition.lng, null, null).await()
                if (result.isSuccessful) {
                    // An unsuccessful response or a body of another type ends the load without
                    // posting anything.
                    val data = result.body() as? TariffResult ?: return@launch
                    val tariffs = data.items as? ArrayList<Tariff>
                    // Example: a category with tariffIDs [3, 5] and items 3, 5 and 7. Items 3 and
                    // 5 are marked categoryTariff, and an entry is appended that is built from
                    // item 3 (the lowest id) or from the selected tariff. The final filter then
                    // drops 3 and 5 and keeps 7 and the new entry.
                    data.categories?.forEach { category ->
                        if (category.tariffIDs != null) {
                            category.tariffIDs?.forEach { id ->
                                tariffs?.forEach {
                                    if (it.id == id.toLong()) it.categoryTariff = true
                                }
                            }
                            val defaultTariff = Tariff()
                            val categoryTariffs =
                                tariffs?.filter { category.tariffIDs!!.contains(it.id?.toInt()) } as ArrayList<Tariff>
                            val tariff = if (selectedTariffLiveData.value != null) {
                                selectedTariffLiveData.value!!.tariff!!
                            } else {
                                // An empty match list makes first() throw. The catch below absorbs
                                // it, so nothing is posted for that load.
                                categoryTariffs.sortedBy { it.id }.first()
                            }

                            // The category entry copies id, eta, price and the air-conditioner
                            // options from the representative tariff. It uses the category image
                            // when present, otherwise the tariff's image.
                            defaultTariff.apply {
                                id = tariff.id
                                isConditionerEnabled = tariff.isConditionerEnabled
                                isConditionerEnabledByDefault = tariff.isConditionerEnabledByDefault
                                name = category.title
                                carImage = category.image
                                this.category = true
                                this.tariffs = categoryTariffs
                                eta = tariff.eta
                                totalPrice = tariff.totalPrice
                                sort = category.sort
                                if (category.image.isNullOrEmpty()) {
                                    carImage = tariff.carImage
                                }
                            }

                            tariffs?.add(defaultTariff)
                        }
                    }


                    // Only tariffs not marked categoryTariff reach the screen, each with a surge
                    // price matched by tariff id from surgeRates.
                    tariffs?.filter { !it.categoryTariff }?.map { tariff ->
                        tariff.surgePrice = surgeRates?.firstOrNull { it.tariffId == tariff.id?.toInt() }?.surgePrice
                                ?: tariff.surgePrice
                        tariff
                    }?.let { tariffsLiveData.postValue(it) }
                }
            } catch (e: Exception) {
                // Tariff loading errors are ignored
            }
        }
    }

    /**
     * Checks the rider's active order on IO and calls back on the main thread, so the callback may
     * touch views.
     */
    fun getActiveOrder(
        clientId: String,
        callback: (OrderSyncResponse) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // On success the callback receives only the activeOrder part of the response.
            createOrderRepository.checkActiveOrder(clientId).onSuccess {
                withContext(Dispatchers.Main) {
                    callback(it.activeOrder)
                }
            }.onFailure {
                // Only backend errors reach backendErrorLiveData. Other failures are dropped.
                if (it is BackendErrorException) {
                    withContext(Dispatchers.Main) {
                        backendErrorLiveData.postValue(it)
                    }
                }
            }
        }
    }

    fun getActiveOrdersDatabase() {
        // Loading is emitted before each query (at once, so a collector that starts now does not
        // take the previous result for this one), then a result every time.
        _stateActiveOrdersDatabase.value = Resource.ResourceFactory.loadingState()
        viewModelScope.launch(Dispatchers.IO) {
            // Writes to a StateFlow's value are thread-safe, so the results are set directly from
            // IO.
            createOrderRepository.getStatusRequiredOrdersDatabase().onSuccess {
                Logger2.forest.setTag("dsadasd")
                Logger2.forest.log("vm succes $it")
                _stateActiveOrdersDatabase.value = Resource.Success(it)
            }.onFailure {
                Logger2.forest.setTag("dsadasd")
                Logger2.forest.log("vm fail ${it.message}")
                _stateActiveOrdersDatabase.value = Resource.Failure(it)
            }
        }
    }

    /**
     * Skips the request when nothing moved and the call is not from the map, or when either
     * coordinate is exactly 0.0. Otherwise it checks the geozone and then streams the address into
     * addressFlow, or sets a GeozoneException failure when the position is outside.
     */
    fun getAddress(
        position: Position,
        isMap: Boolean
    ) {
        if (currentPosition == position && !isMap) return
        if (position.lat == 0.0 || position.lng == 0.0) return
        geozoneLoadingLiveData.postValue(true)

        viewModelScope.launch {
            val inGeoZone = isInGeoZone(settings.getUserId(), position)
            geozoneLoadingLiveData.postValue(false)
            if (inGeoZone) {
                // collectLatest cancels the handling of an earlier emission when a newer one
                // arrives, so the last address wins.
                createOrderRepository.getAddressFlow(position).collectLatest { result ->
                    result.onSuccess {
                        currentPosition = position
                        _state.value = Resource.Success(it)
                    }.onFailure {
                        _state.value = Resource.Failure(it)
                    }
                }
            } else {
                _state.value = Resource.Failure(GeozoneException())
            }
        }
    }

    /**
     * Returns the formatted address, or the literal "out of geozone" both when the position is
     * outside and when the lookup fails. Only the outside case also sets the failure state.
     */
    suspend fun getAddressByPosition(position: Position): String {
        if (isInGeoZone(settings.getUserId(), position)) {
            val response = createOrderRepository.getAddressByPosition(position)
            return if (response.isSuccess)
                response.getOrThrow().data.values.formattedAddress
            else
                "out of geozone"
        } else {
            _state.value = Resource.Failure(GeozoneException())
            return "out of geozone"
        }
    }

    // Routes are requested again only when the points changed
    fun getRoutes(newPoints: ArrayList<Point>) {
        // Same size and the same position at each index count as alike. No earlier points count as
        // different, so the first call always loads.
        val checkPointsAlike = routePoints?.let { routePoints ->
            routePoints.size == newPoints.size && routePoints.zip(newPoints).all { pair -> pair.first.position == pair.second.position }
        } ?: false

        if (checkPointsAlike) {
            return
        }
        viewModelScope.launch {
            loadRoutes(newPoints)
        }

        // The new points are stored as soon as loading starts, so a second call with the same
        // points during the load does not request again.
        routePoints = newPoints
    }

    /**
     * True only when the request succeeds and its result equals "success". Any failure gives
     * false.
     */
    suspend fun isUserStoryEnabled(key: String): Boolean {
        val result = createOrderRepository.getViewCountOfClientStats(key)
        return result.fold(onSuccess = {
            it == "success"
        }, onFailure = {
            false
        })
    }

    /**
     * Unlike getActiveOrder, the callback runs on Dispatchers.IO, so it must not touch views
     * directly. Only backend errors reach backendErrorLiveData.
     */
    fun loadOrderDetails(
        clientId: String,
        orderId: Long,
        callback: (OrderDetailDTO) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            createOrderRepository.loadOrderDetailsNetwork(orderId, clientId).onSuccess {
                withContext(Dispatchers.IO) {
                    callback(it)
                }
            }.onFailure {
                if (it is BackendErrorException) {
                    withContext(Dispatchers.Main) {
                        backendErrorLiveData.postValue(it)
                    }
                }
            }
        }
    }

    fun saveOrderDatabase(order: OrderEntity) {
        // Fire-and-forget: the caller gets no result or error from the save.
        viewModelScope.launch(Dispatchers.IO) { createOrderRepository.saveOrderDatabase(order) }
    }

    private suspend fun loadRoutes(points: ArrayList<Point>) {
        // The loader is built with this model and the points, then invoked at once.
        RoutesLoader(this, points)()
    }

    /**
     * Each call starts its own collector, and every emission replaces the value of nearTaxiFlow.
     */
    fun loadNearTaxis(
        key: String,
        request: AbstractCameraPosition,
        type: Int
    ) {
        viewModelScope.launch {
            createOrderRepository.getNearTaxis(key, request, type).collectLatest { result ->
                result.onSuccess {
                    _stateFetchNearTaxis.value = Resource.Success(it)
                }.onFailure {
                    _stateFetchNearTaxis.value = Resource.Failure(it)
                }
            }
        }
    }

    // What the order screen calls under its own names

    /** The rider's last known position, loaded by start(); the screen moves the camera there. */
    val orderEvents = MutableStateFlow<Resource<Any>>(Resource.ResourceFactory.loadingState())
    val smartDestinationsState = MutableStateFlow<Resource<Any?>>(Resource.ResourceFactory.loadingState())
    val smartPointsState = MutableStateFlow<Resource<Any?>>(Resource.ResourceFactory.loadingState())

    fun start() {
        // The loaded location lands in orderEvents, which the screen collects.
        viewModelScope.launch { loadLastKnownLocation() }
    }

    /**
     * Suggested destinations near the position for the signed-in rider (the screen passes its
     * language, which the request does not carry); the last answer stays in smartDestinationsState.
     */
    fun loadSmartDestinations(language: String, position: Position) {
        viewModelScope.launch {
            // Only the array part of a successful answer is stored.
            createOrderRepository.getSmartDestinations(settings.getUserId(), position).collect { result ->
                result.onSuccess { smartDestinationsState.value = Resource.Success(it.array) }
                    .onFailure { smartDestinationsState.value = Resource.Failure(it) }
            }
        }
    }

    /** Pickup points near the position; the last answer stays in smartPointsState. */
    fun getSmartPoints(position: Position) {
        viewModelScope.launch {
            createOrderRepository.getSmartPoints(position).collect { result ->
                result.onSuccess { smartPointsState.value = Resource.Success(it) }
                    .onFailure { smartPointsState.value = Resource.Failure(it) }
            }
        }
    }

    /** Surge prices follow the map from now on; a running request loop is replaced. */
    fun startSurgeRequests() {
        // Cancelling first keeps at most one loop running, so repeated calls do not multiply surge
        // requests.
        activeJob?.cancel()
        activeJob = viewModelScope.launch {
            surgeRequestFlow.collect {
                // A tick with no currentPosition is skipped, so surge prices start once the first
                // address lookup succeeds.
                val position = currentPosition ?: return@collect
                createOrderRepository.getSurges(position).collect { surgeRates = it }
            }
        }
    }

    /** Forgets the last route, so the next one is requested again. */
    fun clearOrder() {
        routePoints = null
    }

    /** The rider's payment types, fetched again into paymentsLiveData. */
    fun refreshPayments() {
        paymentManager.dataApi.getPaymentTypes(settings.getUserId()).enqueue(PaymentsCallback(this))
    }

    /** The corporate account's balance, published in corporateBalanceLiveData. */
    fun getCorporateBalance() {
        paymentManager.dataApi.getCorpClientBalance(settings.getUserId()).enqueue(CorporateBalanceCallback(this))
    }

    /**
     * Another name for getCorporateBalance, so both refresh the same LiveData.
     */
    fun updateCorporateBalance() = getCorporateBalance()

    /** The rider's bonus (gift) balance, published in bonusBalanceLiveData. */
    fun loadGiftValue() {
        paymentManager.dataApi.getBonusBalance(settings.getUserId()).enqueue(BonusBalanceCallback(this))
    }

    /** The air-conditioner sheet's name for the surcharge percent it shows. */
    val airConditionerPercent get() = airConditionerPercentageLiveData

    /** Fetches the air-conditioner surcharge percent into airConditionerPercent (the sheet's call). */
    fun getAirConditionerPercentage() {
        // The callback receives this model and answers into airConditionerPercentageLiveData, the
        // same object as airConditionerPercent.
        addressRepository.getAirConditionerPercentage().enqueue(AirConditionerPercentageCallback(this))
    }
}

/** The address lookup as the screen's address state holds it: the point, named by its formatted address. */
internal fun CreateOrderRepository.getAddressFlow(position: Position) =
    getAddress(position).map { result -> result.map { Point(it.data.values.formattedAddress, position) } }
