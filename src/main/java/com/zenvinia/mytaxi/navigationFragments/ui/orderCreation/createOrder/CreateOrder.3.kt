package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.adapter.CategoryTariffAdapter
import com.zenvinia.mytaxi.adapter.SmartDestinationAdapter
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.api.PredictionPriceHolder
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import com.zenvinia.mytaxi.ga.AnalyticsHelper
import com.zenvinia.mytaxi.model.Payment
import com.zenvinia.mytaxi.model.SelectedTariff
import com.zenvinia.mytaxi.model.SmartPoint
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import com.zenvinia.mytaxi.model.map.marker.AbstractMarker
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolyline
import com.zenvinia.mytaxi.navigationFragments.OnDestinationSelected
import com.zenvinia.mytaxi.navigationFragments.OnWishesSelected
import com.zenvinia.mytaxi.navigationFragments.data.models.DynamicPrice
import com.zenvinia.mytaxi.navigationFragments.data.models.PointB
import com.zenvinia.mytaxi.navigationFragments.ui.activity.TestActivity
import com.zenvinia.mytaxi.ui.view.NearTaxiView

/**
 * Handles its own clicks and receives wishes, destination and nearby-taxi callbacks through these
 * interfaces.
 */
class CreateOrder : Fragment(), View.OnClickListener,
    OnWishesSelected, OnDestinationSelected,
    NearTaxiView {
    internal var behavior: BottomSheetBehavior<View>? = null
    var categoryTariffAdapter: CategoryTariffAdapter? = null
    var abstractMap: AbstractMap? = null
    var poliline: AbstractPolyline? = null
    var thisFragment: CreateOrder? = null
    var isOrderCreatingState = false
    var isOrderCreatingActive = false
    /**
     * These LiveData holders start with no value, and observers get nothing until one is set or
     * posted.
     */
    var selectedSubTariff: MutableLiveData<SelectedTariff> = MutableLiveData()
    var adapterSelectedTariff: MutableLiveData<TariffAdapter.LastSelectedTariff> = MutableLiveData()
    var estimatePriceResult: MutableLiveData<MutableList<PredictionTariffsResult>> = MutableLiveData()

    var estimatePricesHolder: MutableLiveData<MutableList<PredictionPriceHolder>> = MutableLiveData()
    /**
     * Reading any lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var runnable: Runnable
    lateinit var handler: Handler
    var routeDistance: MutableLiveData<Double> = MutableLiveData()
    var tariffsAdapter: TariffAdapter? = null
    var isOrdering = false
    var currentState = 0
    val TAG = ""
    var isPaymentTypeOpen = false
    /**
     * HashMap accepts a null key, so at most one entry can be stored under a null SmartPoint.
     */
    val smartPoints: HashMap<SmartPoint?, AbstractMarker?> = HashMap()
    var mainActivity: TestActivity? = null
    var smartDestinationAdapter: SmartDestinationAdapter? = null
    var smartDestinationAdapterInner: SmartDestinationAdapter? = null
    var isCommentSelected = false
    var fromMarker: AbstractMarker? = null
    var pointB: PointB? = null
    var dynamicPriceHolder: DynamicPrice? = null
    var currentBonusBalance = 0

    var isFirstLaunch = false
    var pointAName: String = ""
    var toMarker: AbstractMarker? = null
    var moveReasonWas: Int? = null
    var currentZoom = 3f
    var firstCreate = false
    var isLocationEnabled = false
    var tariffPosition: Int? = null
    val stateCallback: StateCallback = StateCallback()
    var currentPaymentTypes: ArrayList<Payment>? = null
    var isPaymentRequested = false
    var isLocationUpdating = false
    lateinit var gestureDetector: GestureDetectorCompat
    var isDragging = false
    var isTouchDown = false
    var magnitPoint: AbstractMarker? = null
    var currentAirConditionerPercentage: Int = 0
    var timeStamp: Long = 0
    var lastSelectedPoint: AbstractMarker? = null
    var openIfAddressLoaded: Boolean = false
    var isNearTaxilaunched = false
    private lateinit var cameraPosition: AbstractCameraPosition
    var surgePrice = 0

    var hasEta = false

    override fun onCommentSelected(comment: String?) {
        // A comment of only spaces still counts as selected; null and "" do not.
        isCommentSelected = comment != null && comment.isNotEmpty()
        // postValue hands the value to the main thread later, so observers run after this method
        // returns, and if several values are posted first only the last is seen.
        getOrderSharedViewModel().initPaymentRemainder.postValue(true)

        // The event is sent on every call, including when the comment is cleared.
        AnalyticsHelper.trackEvent("click_options_button", Bundle().apply {
            // Comparing with true treats a LiveData that has never been set (null) as no air
            // conditioner.
            putBoolean("with_air_conditioner", getOrderSharedViewModel().isAirConditionerOn.value == true)
            putBoolean("with_comment", isCommentSelected)
        })
    }

}
