package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import analytics.Analytics
import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.common.PreferenceStorage
import cluster.ClusterMarker
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.adapter.CategoryTariffAdapter
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.api.PredictionPriceHolder
import com.zenvinia.mytaxi.api.PredictionTariffsResult
import com.zenvinia.mytaxi.model.SmartPoint
import com.zenvinia.mytaxi.mvvm.user.viewmodel.UserViewModel
import com.zenvinia.mytaxi.navigationFragments.getViewLifecycleOwnerOrNull
import com.zenvinia.mytaxi.navigationFragments.fadeViewInvisible
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.OrderSharedViewModel
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import databinding.BottomSheetCreateOrderReworkBinding
import databinding.FragmentCreateOrderBinding
import app.decor.OrderStateHolder
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.launch
import location.LocationHelper
import app.ui.rotation.MapMarker
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.AppSettings
import app.ui.SmartDestinationAdapter
import app.util3.AppUtils
import uz.mytaxi.core.model.Payment
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.model.Tariff

class CreateOrderFragment :
    Fragment(R.layout.fragment_create_order),
    View.OnClickListener {

    // Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mainActivity is set only when the host is a MainActivity; with any other host it stays
        // null, so every use must handle null.
        if (requireActivity() is MainActivity) {
            mainActivity = requireActivity() as MainActivity
        }
    }

    private val requestTimestamps = ArrayList<Long>()

    // Markers
    var pickupMarker: MapMarker? = null
    var destinationMarker: MapMarker? = null
    var routeMarker: MapMarker? = null

    var pickupMarkerHolder: MapMarker? = null
    var driverMarker: MapMarker? = null
    var userLocationMarker: MapMarker? = null

    var markerCluster: ClusterMarker? = null
    /**
     * Keyed by SmartPoint, so a point's equals/hashCode decides whether it replaces an existing
     * marker or adds another one.
     */
    private val smartPointMarkers: HashMap<SmartPoint, MapMarker> = hashMapOf()

    var adapter: SmartDestinationAdapter = SmartDestinationAdapter()
    var secondaryAdapter: SmartDestinationAdapter = SmartDestinationAdapter()

    var retryCount: Int = 3

    var mainActivity: MainActivity? = null

    private val routeViewModel by inject<OrderRouteDependency<CreateOrderMapContent, CreateOrderView, Point>>()
    private val mapDependency by inject<OrderMapDependency<CreateOrderMapContent, CreateOrderView, Point>>()
    private val commentViewModel by inject<CommentViewModel>()
    private val routeDependency by inject<OrderRouteDependency<CreateOrderMapContent, CreateOrderView, Point>>()
    private val locationHelper by inject<LocationHelper>()
    private val priceDependency by inject<OrderPriceDependency<CreateOrderView>>()
    private val analytics by inject<Analytics>()
    private val tariffDependency by inject<OrderTariffDependency<CreateOrderView>>()
    private val appSettings by inject<AppSettings>()
    private val tariffDependency2 by inject<OrderTariffDependency<CreateOrderView>>()
    private val preferences by inject<PreferenceStorage>()
    /**
     * The shared view models are scoped to the activity, so other fragments see the same state;
     * createOrderViewModel is scoped to this fragment only.
     */
    private val sharedViewModel by sharedViewModel<OrderSharedViewModel>()
    private val userSharedViewModel by sharedViewModel<UserViewModel>()
    private val createOrderViewModel by viewModel<CreateOrderViewModel>()

    private val paymentTypeDialog by lazy {
        PaymentTypeDialog
    }

    // Adapters
    private var tariffAdapter: TariffAdapter = TariffAdapter()
    private var categoryTariffAdapter: CategoryTariffAdapter = CategoryTariffAdapter()

    private var selectedTariffItem: TariffAdapter.LastSelectedTariff? = null
    private var tariffs: List<Tariff>? = null
    private var payments: ArrayList<Payment>? = null

    private var isLoading = false

    private var mapZoom = 16.25f

    private var isAnimating: Boolean = false
    private var isTariffsLoaded: Boolean = false

    private var predictionTariffs = MutableLiveData<List<PredictionTariffsResult>>()
    private var predictionPrices = MutableLiveData<List<PredictionPriceHolder>>()

    private var predictedPrice = MutableLiveData<Double>()

    private var addressTitle: String = ""

    lateinit var binding: FragmentCreateOrderBinding
    lateinit var sheetCreateOrder: BottomSheetCreateOrderReworkBinding
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * post.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var centerPointRunnable: OrderStateHolder? = null
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private var isFabVisible = false

    var selectedTariff: MutableLiveData<Tariff> = MutableLiveData()

    private val stateCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val activityResultLauncher = registerForActivityResult(d.c_2()) { }

    private val slideInListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Removes itself on end, so it fires once per registration and must be added again
                // before each play.
                binding.animationView.removeAnimatorListener(this)
            }
        }

    private val pulseListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Detached before the looping range starts, so the infinite playback started here
                // never calls back into this listener.
                binding.animationView.removeAnimatorListener(this)
                // Keep looping the pulse segment once the intro has played
                binding.animationView.minFrame = 140
                binding.animationView.maxFrame = 180
                binding.animationView.repeatCount = LottieDrawable.INFINITE
                binding.animationView.playAnimation()
            }
        }

    private val animationListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.animationView.removeAnimatorListener(this)
                // The loop range depends on the sheet state when the intro ends: expanded loops
                // frames 141–180, any other state loops 29–108.
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.animationView.minFrame = 141
                    binding.animationView.maxFrame = 180
                    binding.animationView.repeatCount = LottieDrawable.INFINITE
                    binding.animationView.playAnimation()
                } else {
                    binding.animationView.minFrame = 29
                    binding.animationView.maxFrame = 108
                    binding.animationView.repeatCount = LottieDrawable.INFINITE
                    binding.animationView.playAnimation()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }

    private val loopAnimationListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.animationView.removeAnimatorListener(this)
                // The idle loop restarts only if isAnimating is still true when the intro ends;
                // clearing it beforehand leaves the view stopped.
                if (isAnimating) {
                    binding.animationView.minFrame = 29
                    binding.animationView.maxFrame = 108
                    binding.animationView.repeatCount = LottieDrawable.INFINITE
                    binding.animationView.playAnimation()
                }
            }
        }

    // Without route points the intent position is handled on its own, otherwise together with them
    private fun onIntentDialogConfirm(dialog: AlertDialog, position: Position) {
        val points: ArrayList<Point>? = getPoints()
        if (points.isNullOrEmpty()) {
            getViewLifecycleOwnerOrNull().lifecycleScope.launch {
            }
        } else {
            getViewLifecycleOwnerOrNull().lifecycleScope.launch {
            }
        }
        // Dismissed right away, without waiting for either launched coroutine.
        dialog.dismiss()
    }

    private fun onIntentDialogAction(dialog: AlertDialog, position: Position) {
        getViewLifecycleOwnerOrNull().lifecycleScope.launch {
            // Dismissal runs inside the view-lifecycle coroutine, so it is skipped if that scope
            // is cancelled before the coroutine runs.
            dialog.dismiss()
        }
    }

    fun setFabVisible(visible: Boolean) {
        fadeViewInvisible(binding.animationView, visible)
    }

    fun scheduleMapRefresh() {
        // Only the latest runnable is kept in centerPointRunnable; earlier posted ones are not
        // removed from the handler and still run.
        val runnable = OrderStateHolder(this, 0)
        centerPointRunnable = runnable
        handler.post(runnable)
    }

    fun clearSmartPointMarkers() {
        smartPointMarkers.forEach {
            // Each marker is removed from the map before the entries are dropped; otherwise it
            // would stay drawn with no reference left to remove it.
            it.value.remove()
        }
        // Clearing the values view also removes the keys, so the map ends up empty.
        smartPointMarkers.values.clear()
    }

    fun setAddressTitle(addressTitle: String) {
        sheetCreateOrder.thirdText.setText(addressTitle)
        binding.textSwitcher.setText(addressTitle)
        // The stored title is updated only after both views have been set.
        this.addressTitle = addressTitle
    }

    fun setSheetAddressTitle(addressTitle: String) {
        sheetCreateOrder.fourthText.setText(addressTitle)
        // The text is read back from the view after it has been set, so the check below compares
        // what is actually shown.
        val actionButton = sheetCreateOrder.fourthText.text.toString()
        sheetCreateOrder.listView.setPadding(
            if (addressTitle == getString(R.string.tell_driver)) {
                AppUtils.toPixels(220)
            } else {
                AppUtils.toPixels(130)
            },
            0,
            0,
            0
        )
        // The location button gets false for any text except the where_to string, which gets true.
        if (actionButton != getString(R.string.where_to)) {
            fadeViewInvisible(requireView().findViewById(R.id.fabMyLocation), false)
        } else {
            fadeViewInvisible(requireView().findViewById(R.id.fabMyLocation), true)
        }
    }

    override fun onClick(explain: View?) {
    }
}
