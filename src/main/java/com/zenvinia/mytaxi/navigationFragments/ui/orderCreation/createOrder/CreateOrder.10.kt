package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartavan.util.Utils
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.MapPickerActivityNew
import com.zenvinia.mytaxi.adapter.OnSmartDestinationClick
import com.zenvinia.mytaxi.adapter.SmartDestinationAdapter
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.ga.AnalyticsHelper
import com.zenvinia.mytaxi.model.Place
import com.zenvinia.mytaxi.model.SmartDestination
import com.zenvinia.mytaxi.model.SmartPoint
import com.zenvinia.mytaxi.model.Tariff
import com.zenvinia.mytaxi.model.map.AbstractPosition
import com.zenvinia.mytaxi.model.map.marker.AbstractMarker
import com.zenvinia.mytaxi.navigationFragments.OnDestinationSelected
import com.zenvinia.mytaxi.navigationFragments.OnWishesSelected
import com.zenvinia.mytaxi.navigationFragments.data.models.PointB
import com.zenvinia.mytaxi.navigationFragments.setVisibilityWithAlpha
import com.zenvinia.mytaxi.navigationFragments.ui.activity.TestActivity
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.ui.view.NearTaxiView
import com.zenvinia.mytaxi.view.ItemDecoration
import com.zenvinia.mytaxi.view.MyRecyclerView
import java.util.HashMap

/**
 * Order-creation fragment. It handles clicks for its own views, tracks the order flow in
 * currentState, and keeps the map markers it adds so they can be removed on detach.
 */
class CreateOrder : Fragment(), View.OnClickListener, OnDestinationSelected, OnWishesSelected,
    NearTaxiView {

    private var listener: OnFragmentInteractionListener? = null
    private var mainActivity: TestActivity? = null
    private var isOrdering = false
    private var isOrderCreatingActive = false
    private var smartDestinationAdapter: SmartDestinationAdapter? = null
    private var smartDestinationAdapterInner: SmartDestinationAdapter? = null
    private var tariffsAdapter: TariffAdapter? = null
    private var thisFragment: CreateOrder? = null
    /**
     * Back press reads this value. States 2, 3 and 4 return to state 1, and any other value closes
     * the host activity.
     */
    private var currentState = 0

    /**
     * Each smart point is kept with its marker so clearSmartPoints can remove the markers from the
     * map later.
     */
    private val smartPoints = HashMap<SmartPoint, AbstractMarker>()

    /**
     * When this is null, the pickup is built from the camera position and pointAName.
     */
    var lastLoadedPoint: Point? = null
    /**
     * This must be assigned before onBackPressed runs in states 2 to 4. Reading a lateinit
     * property before assignment throws.
     */
    lateinit var handler: Handler

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    /**
     * This relies on view!!, so it must only run after the fragment's view exists.
     */
    private fun initUi() {
        view!!.findViewById<Button>(R.id.buttonCreateOrder).setOnClickListener(this)
        view!!.findViewById<AppCompatButton>(R.id.buttonSetPickup).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.commentsContainer).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.paymentTypeContainer).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.linearLayoutB).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.linearLayoutA).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.tabExpress).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.textViewPointA).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.textViewPointB).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.fabBack).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.fabMenu).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.fabMyLocation).setOnClickListener(this)
        view!!.findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.clearPointTo).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.removeSubTariff).setOnClickListener(this)

        thisFragment = this

        var selectedTariff: Tariff? = null

        tariffsAdapter = TariffAdapter(settings, requireContext(), TariffAdapter.TariffAdapterActionListener {
            tariffsAdapter?.selectedTariffGlobal = it.alias
            requireActivity().findViewById<TextView>(R.id.textViewOrderTariff)?.text =
                Tariff.translateName(it.tariffName, requireContext())
            selectedTariff = it

            // Tariff details load for the last loaded point if there is one, otherwise for the
            // current camera position.
            lastLoadedPoint?.let { point ->
                loadTariffPointInfo(it.id, point)
            } ?: run {
                loadTariffPointInfo(
                    it.id,
                    Point(cameraPosition.position, pointAName)
                )
            }

            // The remove button is shown only while a sub-tariff is selected.
            view!!.findViewById<ImageView>(R.id.removeSubTariff).isVisible = it.isSubTariff

            val bundle = Bundle().apply {
                putString("tariff_name", it.tariffName)
                putDouble("lat", cameraPosition.position.lat)
                putDouble("lon", cameraPosition.position.lng)
            }
            AnalyticsHelper.trackEvent("selected_tariff_create_order", bundle)
        })

        view!!.findViewById<RecyclerView>(R.id.recyclerViewTariffs).apply {
            setHasFixedSize(true)
            addItemDecoration(TariffItemDecorator())
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = tariffsAdapter
        }

        // This second decoration is added to the same list as TariffItemDecorator, so both offsets
        // apply.
        view!!.findViewById<RecyclerView>(R.id.recyclerViewTariffs)
            .addItemDecoration(HeaderFooterDecoration(80, 80))

        smartDestinationAdapter = SmartDestinationAdapter()
        view!!.findViewById<RecyclerView>(R.id.smartDestinationRecycler).adapter = smartDestinationAdapter
        view!!.findViewById<RecyclerView>(R.id.smartDestinationRecycler).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        smartDestinationAdapter?.setListener(object : OnSmartDestinationClick {
            override fun onClick(item: SmartDestination) {

                // A normal destination sets pickup and drop-off and moves to state 2. The "where
                // to" item opens the map picker instead, and its result arrives in
                // onActivityResult under request code 1014.
                if (!item.isWhereTo) {
                    if (lastLoadedPoint == null) {
                        orderSharedViewModel.selectPointFrom(Point(cameraPosition.position, pointAName))
                        orderSharedViewModel.pointTo.postValue(
                            Point(
                                AbstractPosition(
                                    item.lat,
                                    item.lon
                                ), item.title
                            )
                        )
                        stateCallback.onStateChanged(2)
                    } else {
                        lastLoadedPoint?.let {
                            orderSharedViewModel.selectPointFrom(it)
                            orderSharedViewModel.pointTo.postValue(
                                Point(
                                    AbstractPosition(
                                        item.lat,
                                        item.lon
                                    ), item.title
                                )
                            )
                            stateCallback.onStateChanged(2)
                        }
                    }
                } else {
                    val intent = Intent(activity, MapPickerActivityNew::class.java)
                    intent.putExtra("TITLE", getString(R.string.where_to))
                    startActivityForResult(intent, 1014)
                }

                // Seconds since timeStamp. For example, 2500 ms gives 2.5 before rounding.
                val bundle = Bundle().apply {
                    putString(
                        "time",
                        Utils.roundDecimal((System.currentTimeMillis() - timeStamp) / 1000.0)
                    )
                    putDouble("lat", cameraPosition.position.lat)
                    putDouble("lon", cameraPosition.position.lng)
                }
                AnalyticsHelper.trackEvent("click_top_destination_home_page", bundle)

                val bundle2 = Bundle().apply {
                    putDouble("lat", cameraPosition.position.lat)
                    putDouble("lon", cameraPosition.position.lng)
                    putInt("surge_price", surgePrice)
                }
                AnalyticsHelper.trackEvent(
                    "click_top_destination_set_pickup_view",
                    bundle2
                )
            }
        })

        // This list behaves like the outer one on clicks but sends no analytics events.
        smartDestinationAdapterInner = SmartDestinationAdapter()
        smartDestinationAdapterInner?.setInner(true)
        view!!.findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner).adapter =
            smartDestinationAdapterInner
        view!!.findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        smartDestinationAdapterInner?.setListener(object : OnSmartDestinationClick {
            override fun onClick(item: SmartDestination) {
                if (!item.isWhereTo) {
                    if (lastLoadedPoint == null) {
                        orderSharedViewModel.selectPointFrom(Point(cameraPosition.position, pointAName))
                        orderSharedViewModel.pointTo.postValue(
                            Point(
                                AbstractPosition(
                                    item.lat,
                                    item.lon
                                ),
                                item.title
                            )
                        )
                        stateCallback.onStateChanged(2)
                    } else {
                        lastLoadedPoint?.let {
                            orderSharedViewModel.selectPointFrom(it)
                            orderSharedViewModel.pointTo.postValue(
                                Point(
                                    AbstractPosition(
                                        item.lat,
                                        item.lon
                                    ),
                                    item.title
                                )
                            )

                            stateCallback.onStateChanged(2)
                        }
                    }
                } else {
                    val intent = Intent(activity, MapPickerActivityNew::class.java)
                    intent.putExtra("TITLE", getString(R.string.where_to))
                    startActivityForResult(intent, 1014)
                }
            }
        })

        // card width, spacing and inner offset converted from dp to px
        val widthCardView =
            130 * Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
        // Each value is multiplied before dividing by DENSITY_DEFAULT (160) so the integer
        // division doesn't truncate early. At 480 dpi, 130 dp gives 130 * 480 / 160 = 390 px, 9 dp
        // gives 27 px and 14 dp gives 42 px.
        val widthSpaceBetween =
            9 * Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
        val spaceInner =
            14 * Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
        val widthDisplay = Resources.getSystem().displayMetrics.widthPixels
        // The first argument is half the screen width left over after one card. For example, (1080
        // - 390) / 2 = 345 px.
        view!!.findViewById<RecyclerView>(R.id.smartDestinationRecycler).addItemDecoration(
            ItemDecoration(
                (widthDisplay - widthCardView) / 2,
                0,
                widthDisplay,
                widthSpaceBetween
            )
        )
        // A negative spacing is passed here. At 480 dpi it is -42 px.
        view!!.findViewById<MyRecyclerView>(R.id.smartDestinationRecyclerInner).addItemDecoration(
            ItemDecoration(
                0,
                0,
                0,
                -spaceInner
            )
        )

        val `in` = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in)
        view!!.findViewById<TextSwitcher>(R.id.textSwitcher).inAnimation = `in`

        val out = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out)
        view!!.findViewById<TextSwitcher>(R.id.textSwitcher).outAnimation = out

        val inflater = LayoutInflater.from(activity)
        // A TextSwitcher asks this factory for its child views. Every view it makes sends clicks
        // to this fragment's onClick.
        view!!.findViewById<TextSwitcher>(R.id.textSwitcher).setFactory(object : ViewSwitcher.ViewFactory {
            override fun makeView(): View {
                val textView: TextView =
                    inflater.inflate(R.layout.fragment_create_order_address_text, null) as TextView
                textView.setOnClickListener(this@CreateOrder)
                return textView
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This matches the request code used for the "where to" picker. Canceled results are
        // ignored.
        if (requestCode == 1014 && resultCode == Activity.RESULT_OK) {
            // data may be null here, in which case Place gets null extras.
            val place = Place(data?.extras)
            orderSharedViewModel.pointTo.postValue(place.toPoint())
            // The pickup is re-selected only when a loaded point exists. Otherwise the current
            // pickup is left as is.
            lastLoadedPoint?.let {
                orderSharedViewModel.selectPointFrom(it)
            }
        }
    }

    fun onBackPressed() {
        when (currentState) {
            // Stepping back from the order steps resets both ordering flags and shows the express
            // tab again.
            2, 3, 4 -> {
                isOrdering = false
                isOrderCreatingActive = false
                view!!.findViewById<LinearLayout>(R.id.tabExpress).setVisibilityWithAlpha(true)

                // Map assets are cleared and the camera moved only when a destination has been
                // chosen.
                if (orderSharedViewModel.pointTo.value != null) {
                    clearMapAssets()
                    orderSharedViewModel.pointFrom.value?.let {
                        // The camera is moved twice, to zoom 14 and then to zoom 17.25. The two
                        // calls differ in their final flag.
                        theMap.getMap()?.moveCamera(it.position, 14f, false)
                        theMap.getMap()?.moveCamera(it.position, 17.25f, true)
                    }
                }

                // The return to state 1 and the order-state reset run 600 ms later, not
                // immediately.
                handler.postDelayed({
                    stateCallback.onStateChanged(1)
                    setOrderCreatingState(false)
                }, 600)
            }

            else -> {
                // Before the activity finishes, the saved point B is overwritten with this fixed
                // value.
                val pointB = PointB("", 0.9f, 0.9f, false)
                settings.savePointB(pointB)
                activity?.finish()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only if the host implements the interface, so it may stay null.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }

        // mainActivity stays null unless the host is a TestActivity.
        if (activity is TestActivity) {
            mainActivity = (activity as TestActivity)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Markers are removed here so they do not stay on the map after the fragment detaches.
        clearMapAssets()
        clearSmartPoints()
    }

    internal fun clearSmartPoints() {
        // Each marker must be removed from the map before the entries are cleared, because after
        // clearing they can no longer be reached.
        smartPoints.values.forEach {
            it.remove()
        }
        // Clearing the values view also removes every entry from the map.
        smartPoints.values.clear()
    }
}
