package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.PreferenceStorage
import app.entity.OrderEntity
import app.entity.SavedContactEntity
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import com.zenvinia.mytaxi.model.DoorToDoorPrice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import payment.ConfigService
import promo.PromoActivation
import uz.mytaxi.core.model.DeliverySenderDetails
import uz.mytaxi.core.model.Payment
import uz.mytaxi.core.model.Tariff
import uz.mytaxi.feature.promocode.manager.PromoCodeManager
import uz.mytaxi.feature.promocode.model.Promocode

class OrderSharedViewModel internal constructor(
    private var paymentRepository: ConfigService,
    private var settings: PreferenceStorage,
    private val promoCodeManager: PromoCodeManager
) : ViewModel() {
    private val selectedPoint = MutableLiveData<Point>()
    val destinationPoint = MutableLiveData<Point>()
    val searchText = MutableLiveData<String>()
    val isAvailable = MutableLiveData(true)
    private val dropoffPoints = MutableLiveData<ArrayList<Point>>()
    val selectedTariff = MutableLiveData<Tariff>()
    /** The price shown for the selected tariff. */
    val priceLiveData = MutableLiveData<Int>()
    val commentText = MutableLiveData<String>()
    @JvmField val driverComment = commentText
    val selectedIndex = MutableLiveData<Int>()
    val defaultPayment = MutableLiveData<Payment>().apply {
        // Read once at construction; later changes arrive only through updateDefaultPayment.
        this.value = paymentRepository.getDefaultPayment()
    }
    val isConditionerOn = MutableLiveData<Boolean>()
    val airConditioner get() = isConditionerOn
    /** Set when the rider asks for the order options sheet. */
    val optionsRequested = MutableLiveData<Boolean>()
    val isReady = MutableLiveData<Boolean>()
    val isSubmitEnabled = MutableLiveData<Boolean>()
    val isPromoLoading = MutableLiveData<Boolean>()
    val selectedPromoCode = MutableLiveData<Promocode>()
    val isPromoAvailable = MutableLiveData<Boolean>()
    val predictionTariffs = MutableLiveData<List<PredictionTariffsResult>>()
    val senderContact = MutableLiveData<SavedContactEntity>()
    val receiverContact = MutableLiveData<SavedContactEntity>()
    val doorToDoorPrice = MutableLiveData<DoorToDoorPrice>()
    val deliverySenderDetails = MutableLiveData<DeliverySenderDetails>()
    @JvmField val deliveryDetails = deliverySenderDetails
    val isDoorToDoorAvailable = MutableLiveData<Boolean>()
    val isDoorToDoorSelected = MutableLiveData<Boolean>().apply {
        this.value = false
    }
    var tariffConditionerStates = LinkedHashMap<Long?, Boolean>()
    var addressPoint = MutableLiveData<Point>()
    val pointFrom get() = selectedPoint
    val fromPoint get() = selectedPoint
    val fromAddress get() = selectedPoint
    val selectedAddress get() = addressPoint
    val pointTo get() = destinationPoint
    val points get() = dropoffPoints
    val pointsLiveData get() = dropoffPoints
    val pointList get() = dropoffPoints
    val byPoints get() = dropoffPoints
    val pointLiveData get() = pointSpecialFrom
    val selectedPointLiveData get() = selectedPoint
    /** True asks the address search to open on the destination field. */
    val pointBRemainder = MutableLiveData<Boolean>()
    /** The pickup guessed from the location, shown in the search while no pickup is chosen. */
    val pointSpecialFrom = MutableLiveData<Point>()
    /** The ride sheet asks before changing a destination again once one was chosen (false: no ask). */
    val hasChosenDestinationForEdit = MutableLiveData(false)
    /** Set when the comment sheet has sent its comment: the options sheet it opened from closes with it. */
    val commentSent get() = dismissRequest

    fun getSelectedPoint(): MutableLiveData<Point> {
        return selectedPoint
    }

    fun getDropoffPoints() = dropoffPoints

    fun selectPoint(point: Point) {
        this@OrderSharedViewModel.selectedPoint.value = point
    }

    fun selectTariff(tariff: Tariff) {
        // Only a tariff id not yet in the map takes its default conditioner state. A stored state
        // is kept, so returning to a tariff restores it.
        if (tariffConditionerStates[tariff.id] == null) {
            tariffConditionerStates[tariff.id] = tariff.isConditionerEnabledByDefault
        }
        this@OrderSharedViewModel.isConditionerOn.postValue(
            tariffConditionerStates[tariff.id] ?: false
        )
        this@OrderSharedViewModel.isReady.postValue(true)
        settings.setAirConditionerState(tariffConditionerStates[tariff.id] ?: false)

        // This is set immediately, while isConditionerOn and isReady are posted. Observers of
        // selectedTariff can therefore run before those two update. Setting value directly
        // requires the main thread.
        this@OrderSharedViewModel.selectedTariff.value = tariff
    }

    fun validatePromoCodes() {
        viewModelScope.launch {
            // With no selected codes, the selection is cleared and isReady is set, then the
            // coroutine returns without validating. A code is selected for the order while it is
            // active (the promo code list's switch and a newly added code set is_active).
            val promoCodeList =
                promoCodeManager.getPromoCodeList().filter { it.isActive == true }.takeIf { it.isNotEmpty() }
                    ?: run {
                        selectedPromoCode.postValue(null)
                        isReady.postValue(true)
                        return@launch
                    }

            promoCodeList.forEach { promoCode ->
                promoCode.name?.let { promoName ->
                    val userId = settings.getUserId()
                    // Each selected code is validated in its own coroutine, so results can arrive
                    // in any order. The last success posted becomes selectedPromoCode.
                    validatePromoCode(userId, promoName) { result ->
                        result.onSuccess {
                            selectedPromoCode.postValue(promoCode)
                            isReady.postValue(true)
                        }.onFailure {
                            // A promo code that reached its usage limit is removed and unselected
                            if (it.message == "limit_using_promocode_is_reached") {
                                Logger2.forest.setTag("promoName")
                                Logger2.forest.log("Limit Using PromoCode")
                                deletePromoCode(promoCode)
                                // The selection is cleared only when the failed code is the one
                                // currently selected, matched by name. Failures with any other
                                // message change no state.
                                if (promoCode.name == selectedPromoCode.value?.name) {
                                    selectedPromoCode.postValue(null)
                                    isReady.postValue(true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun validatePromoCode(
        userId: String,
        promoName: String,
        onResult: (Result<PromoActivation?>) -> Unit
    ) {
        viewModelScope.launch {
            onResult(promoCodeManager.validatePromoCode(userId, promoName))
        }
    }

    private fun deletePromoCode(promoCode: Promocode) {
        // The delete runs on the IO dispatcher and is not awaited, so the manager's list can still
        // hold the code for a moment.
        viewModelScope.launch(Dispatchers.IO) {
            promoCodeManager.deletePromoCode(promoCode)
        }
    }

    public override fun onCleared() {
        Logger2.forest.setTag("orderSharedVM")
        Logger2.forest.log("onCleared")
    }

    /**
     * ON_ANY re-reads the default payment on every lifecycle event of the owner this is registered
     * with.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun updateDefaultPayment() {
        defaultPayment.postValue(paymentRepository.getDefaultPayment())
    }

    // The door-to-door sheet's names for the chosen contacts, the saved delivery and the route.
    val sender get() = senderContact
    val receiver get() = receiverContact
    val savedDelivery get() = deliverySenderDetails
    val startPoint get() = selectedPoint
    val destinationPoints get() = dropoffPoints
    @JvmField val senderDetails = senderContact
    @JvmField val receiverDetails = receiverContact
    val comment get() = commentText

    // The air-conditioner sheet's names: the per-tariff states, the on/off choice, its order
    // button's confirmation, a request to close it and the report that it closed.
    val tariffStates get() = tariffConditionerStates
    val airConditionerStates get() = tariffConditionerStates
    val airConditionerLiveData get() = isConditionerOn
    val confirmState = MutableLiveData<Boolean>()
    val dismissRequest = MutableLiveData<Boolean>()
    val dismissed = MutableLiveData<Boolean>()

    // The order screen's route state; its camera-idle handler (MapStateUpdater) clears it.
    @JvmField val routeState = MutableLiveData<Any?>()

    // The live order's state, which the rating sheet resets once the ride is over.
    val isFindingOrder = MutableLiveData<Boolean>()
    val isOrderCreated = MutableLiveData<Boolean>()
    val canceledOrderStatus = MutableLiveData<Int?>()
    val order = MutableLiveData<OrderEntity?>()
    val triggerOrderLocation = MutableLiveData<Point?>()
    val focusCityBounds = MutableLiveData<Any?>()
    val reviewsResponse = MutableLiveData<Any?>()
    val animateBounds = MutableLiveData<Any?>()
    val createdAddressList = ArrayList<Point>()
}
