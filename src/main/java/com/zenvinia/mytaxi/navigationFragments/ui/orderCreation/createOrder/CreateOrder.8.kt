package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.activity.RegisterActivity
import com.zenvinia.mytaxi.adapter.TariffAdapter
import com.zenvinia.mytaxi.api.PredictionPriceHolder
import com.zenvinia.mytaxi.model.EstimatedPriceResponse
import com.zenvinia.mytaxi.model.Tariff
import com.zenvinia.mytaxi.model.TariffDetail
import com.zenvinia.mytaxi.model.map.AbstractPosition
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import com.zenvinia.mytaxi.model.map.marker.AbstractMarker
import com.zenvinia.mytaxi.model.map.polyline.AbstractPolyline
import com.zenvinia.mytaxi.navigationFragments.OnDestinationSelected
import com.zenvinia.mytaxi.navigationFragments.OnWishesSelected
import com.zenvinia.mytaxi.navigationFragments.data.ResultData
import com.zenvinia.mytaxi.navigationFragments.data.models.DynamicPrice
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.PointB
import com.zenvinia.mytaxi.navigationFragments.logd
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point
import com.zenvinia.mytaxi.ui.view.NearTaxiView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This fragment builds an order from two points. It fetches tariffs and price estimates, and
 * accepts start and end points from incoming intents.
 */
class CreateOrder : Fragment(), View.OnClickListener, OnDestinationSelected, OnWishesSelected, NearTaxiView {

    var tariffsAdapter: TariffAdapter? = null
    var dynamicPriceHolder: DynamicPrice? = null
    var pointB: PointB? = null

    /**
     * The callback holds this fragment. Passing 2 switches the screen into the state that has both
     * points chosen.
     */
    val stateCallback: StateCallback = StateCallback(this)

    private fun updateEstimatedPrice() {
        val pointTo = orderSharedViewModel.pointTo.value as Point?
        val pointFrom = orderSharedViewModel.pointFrom.value as Point?

        if (pointTo == null || pointFrom == null) {
            // Without both endpoints there is nothing to estimate, so the shown prices are
            // cleared.
            tariffsAdapter?.updateEstimatePrices(null)
            return
        }

        // Estimates are requested only after the tariff list has loaded successfully. Otherwise
        // nothing is sent and the adapter is left as is.
        if (viewModel.tariffs.value is ResultData.Success) {
            val predictionResult = ArrayList<TariffDetail>()

            val data =
                (viewModel.tariffs.value as ResultData.Success<ArrayList<Tariff>>).data

            // Category entries expand into their nested tariffs, and plain entries contribute
            // themselves. A plain entry with a null id throws here.
            data.forEach { tariffResponseClass ->
                if (tariffResponseClass.category) {
                    tariffResponseClass.tariffs.forEach {
                        val tariffDetail =
                            TariffDetail().apply {
                                id = it.id
                                minimal_price = it.totalPrice
                            }

                        predictionResult.add(tariffDetail)
                    }
                } else {
                    val tariffDetail =
                        TariffDetail().apply {
                            id = tariffResponseClass.id!!
                            minimal_price = tariffResponseClass.totalPrice
                        }

                    predictionResult.add(tariffDetail)
                }
            }

            // Each tariff is sent with its own total price as the minimal price, for the server to
            // estimate against.
            orderManager.getNewEstimate(
                pointFrom.position.lat,
                pointFrom.position.lng,
                pointTo.position.lat,
                pointTo.position.lng,
                predictionResult,
                object : Callback<EstimatedPriceResponse> {
                    override fun onFailure(call: Call<EstimatedPriceResponse>, t: Throwable) {
                        tariffsAdapter?.updateEstimatePrices(
                            calculateEstimatePrice(dynamicPriceHolder, null)
                        )
                        tariffsAdapter?.updateEstimatePrices(null)
                    }

                    override fun onResponse(
                        call: Call<EstimatedPriceResponse>,
                        response: Response<EstimatedPriceResponse>
                    ) {
                        if (response.isSuccessful) {
                            // A successful response without a body or data throws here.
                            val result = response.body()!!.data!!.prices

                            estimatePriceResult.postValue(result)

                            val estimatePrices = ArrayList<PredictionPriceHolder>()
                            // Null prices leave the holder list empty, and an empty list is still
                            // posted.
                            result?.forEach {
                                estimatePrices.add(
                                    PredictionPriceHolder(
                                        it.tariffId,
                                        it.cost
                                    )
                                )
                            }
                            estimatePricesHolder.postValue(estimatePrices)
                            // The adapter receives prices combined with the current dynamic price
                            // holder, which may be null.
                            tariffsAdapter?.updateEstimatePrices(
                                calculateEstimatePrice(
                                    dynamicPriceHolder,
                                    response.body()!!.data!!.prices
                                )
                            )
                            // The request URL, status code, JSON body and request body are logged
                            // for successful calls.
                            logManager.processLogs(
                                response.raw().request().url().toString(),
                                response.code().toString(),
                                Gson().toJson(response.body()),
                                response.raw().request().body()
                            )
                        } else {
                            logManager.processLogs(
                                response.raw().request().url().toString(),
                                response.code().toString(),
                                Gson().toJson(Gson().toJson(response.errorBody()?.string())),
                                response.raw().request().body()
                            )
                        }
                    }
                }
            )
        }
    }

    private var cameraPosition: AbstractCameraPosition? = null

    /**
     * Each element is nullable, so nothing happens for ones not yet drawn.
     */
    private fun clearMapAssets() {
        fromMarker?.remove()
        toMarker?.remove()
        poliline?.remove()
    }

    /**
     * Two inputs are handled. One is an ACTION_VIEW URI with start_/end_ latitude and longitude
     * keys. The other is an "action_view" extra holding either a single point or a saddr/daddr
     * pair.
     */
    fun checkIntent(shareIntent: Intent) {
        if (shareIntent.action == Intent.ACTION_VIEW) {
            // An empty token opens registration, but parsing continues, so the points below are
            // still posted.
            if (getSettings().userToken.isEmpty()) {
                val mainIntent = Intent(context, RegisterActivity::class.java)
                startActivity(mainIntent)
            }
            var startLatitude: Double? = null
            var startLongitude: Double? = null
            var endLatitude: Double? = null
            var endLongitude: Double? = null
            val mas = shareIntent.data.toString().split("&")
            for (i in mas) {
                val params = i.split("=")

                if (params[0] == "end_latitude") {
                    endLatitude = params[1].toDouble()
                }
                if (params[0] == "end_longitude") {
                    endLongitude = params[1].toDouble()
                }
                if (params[0] == "start_latitude") {
                    startLatitude = params[1].toDouble()
                }
                if (params[0] == "start_longitude") {
                    startLongitude = params[1].toDouble()
                }
            }

            // The label starts empty and is filled in when the reverse-geocoded address arrives.
            if (startLatitude != null && startLongitude != null) {
                val position = AbstractPosition(checkNotNull(startLatitude), checkNotNull(startLongitude))

                // The current zoom is kept. This throws when the map or its camera position is not
                // available yet.
                val cameraPos = AbstractCameraPosition(position, getTheMap().map?.cameraPosition?.zoom ?: throw NullPointerException())

                getOrderSharedViewModel().pointFrom.postValue(
                    Point(position, "")
                )
                getTheMap().map?.moveCamera(cameraPos, true)

                viewModel.fetchTariffs(position)

                viewModel.getAddress(position, false)
                // Earlier observers are dropped first so that repeated intents do not stack extra
                // address callbacks.
                viewModel._addressResult.removeObservers(this@CreateOrder)
                viewModel._addressResult.observe(
                    viewLifecycleOwner,
                    object : Observer<ResultData<GetAddressResponse>> {
                        override fun onChanged(it: ResultData<GetAddressResponse>) {
                            if (it is ResultData.Success) {
                                val fromAddressData = it.data.data.values
                                val textViewPointA =
                                    requireView().findViewById<TextView>(R.id.textViewPointA)
                                textViewPointA.text = fromAddressData.formattedAddress
                            }
                        }
                    })
            }

            if (endLatitude != null && endLongitude != null) {
                val position = AbstractPosition(checkNotNull(endLatitude), checkNotNull(endLongitude))

                getOrderSharedViewModel().pointTo.postValue(
                    Point(position, "")
                )

                viewModel.getPointB(position)
                viewModel.addressResultB.observe(
                    viewLifecycleOwner,
                    object : Observer<ResultData<GetAddressResponse>> {
                        override fun onChanged(it: ResultData<GetAddressResponse>) {
                            if (it is ResultData.Success) {
                                logd("gets", "SundayDebug")
                                val toAddressData = it.data.data.values
                                val textViewPointB =
                                    requireView().findViewById<TextView>(R.id.textViewPointB)
                                textViewPointB.text = toAddressData.formattedAddress
                            }
                        }
                    })
            }
            // This runs for every ACTION_VIEW intent, even when no coordinates were parsed.
            stateCallback.onStateChanged(2)
        }
        // The "action_view" extra is checked independently of the intent action, so one intent can
        // drive both branches.
        val data: String? = shareIntent.extras?.getString("action_view")
        if (data != null) {
            val params = data.split("&")
            // With a single parameter shaped like "p=41.3,69.2", the part after '=' is split on
            // ',' into latitude 41.3 and longitude 69.2.
            if (params.size == 1) {
                val pointA = params[0].split("=")[1].split(",")
                val pointALatitude = pointA[0].toDouble()
                val pointALongitude = pointA[1].toDouble()
                val view = LayoutInflater.from(activity).inflate(
                    R.layout.layout_set_points,
                    null
                )
                val builder = AlertDialog.Builder(activity)
                builder.setView(view)
                // The dialog lets the user choose whether the shared point becomes point A or
                // point B.
                val dialog = builder.show()
                (view.findViewById(R.id.pointA) as LinearLayout).setOnClickListener {
                    viewModel.getAddress(AbstractPosition(pointALatitude, pointALongitude), false)
                    viewModel._addressResult.removeObservers(this@CreateOrder)
                    viewModel._addressResult.observe(
                        viewLifecycleOwner,
                        object : Observer<ResultData<GetAddressResponse>> {
                            override fun onChanged(it: ResultData<GetAddressResponse>) {
                                if (it is ResultData.Success) {
                                    val addressString = it.data.data.values
                                    onSetA(addressString.formattedAddress)
                                    val streetName = addressString.formattedAddress
                                    orderSharedViewModel.pointFrom.postValue(
                                        Point(it.data.position, streetName ?: "")
                                    )
                                    orderSharedViewModel.pointTo.postValue(
                                        Point(
                                            AbstractPosition(
                                                pointALatitude,
                                                pointALongitude
                                            ), "$pointALatitude, $pointALongitude"
                                        )
                                    )
                                    stateCallback.onStateChanged(2)
                                    theMap.moveToCenter()
                                    gettingGPS()
                                    dialog.dismiss()
                                }
                            }
                        })
                }
                (view.findViewById(R.id.pointB) as LinearLayout).setOnClickListener {
                    // The shared point becomes the destination, and the origin is taken from the
                    // current map centre.
                    handleOpenWithB(pointALatitude, pointALongitude)
                    dialog.dismiss()
                }
            } else {
                // Only the first two parameters are read: saddr and daddr
                val points = HashMap<String, String>()
                val firstPair = params[0].split("=")
                val secondPair = params[1].split("=")
                points[firstPair[0]] = firstPair[1]
                points[secondPair[0]] = secondPair[1]
                // For "saddr=41.3,69.2&daddr=41.4,69.3" this gives start 41.3/69.2 and end
                // 41.4/69.3. A missing key leaves its values null.
                val startLatitude = points["saddr"]?.split(",")?.get(0)?.toDouble()
                val startLongitude = points["saddr"]?.split(",")?.get(1)?.toDouble()
                val endLatitude = points["daddr"]?.split(",")?.get(0)?.toDouble()
                val endLongitude = points["daddr"]?.split(",")?.get(1)?.toDouble()

                // All four coordinates are required. Otherwise nothing is posted and the state
                // stays unchanged.
                if (startLatitude != null && startLongitude != null && endLatitude != null && endLongitude != null) {
                    val position = AbstractPosition(checkNotNull(startLatitude), checkNotNull(startLongitude))
                    val positionTo = AbstractPosition(checkNotNull(endLatitude), checkNotNull(endLongitude))
                    // The current zoom is kept. This throws when the map or its camera position is
                    // not available yet.
                    val cameraPos = AbstractCameraPosition(position, getTheMap().map?.cameraPosition?.zoom ?: throw NullPointerException())
                    getOrderSharedViewModel().pointFrom.postValue(
                        Point(position, "$startLatitude, $startLongitude")
                    )
                    getOrderSharedViewModel().pointTo.postValue(
                        Point(positionTo, "$endLatitude, $endLongitude")
                    )
                    getTheMap().map?.moveCamera(cameraPos, true)

                    stateCallback.onStateChanged(2)
                }
            }
        }
    }

    private var fromMarker: AbstractMarker? = null
    private var toMarker: AbstractMarker? = null
    private var poliline: AbstractPolyline? = null

    /**
     * The current map centre becomes point A, and the given coordinates become point B, labelled
     * with their raw numbers.
     */
    private fun handleOpenWithB(
        pointALatitude: Double,
        pointALongitude: Double,
    ) {
        // This throws when the map is not ready, because the origin is read from its camera
        // centre.
        viewModel.getAddress(
            theMap.map?.cameraPosition?.position ?: throw NullPointerException(),
            false
        )

            .observe(viewLifecycleOwner, object : Observer<ResultData<GetAddressResponse>> {
                override fun onChanged(it: ResultData<GetAddressResponse>) {
                    viewModel._addressResult.removeObservers(this@CreateOrder)
                    if (it is ResultData.Success) {
                        val fromAddressData = it.data.data.values
                        onSetA(fromAddressData.formattedAddress)
                        val streetName = fromAddressData.formattedAddress
                        orderSharedViewModel.pointFrom.postValue(
                            Point(it.data.position, streetName)
                        )
                        orderSharedViewModel.pointTo.postValue(
                            Point(
                                AbstractPosition(
                                    pointALatitude,
                                    pointALongitude
                                ), "$pointALatitude, $pointALongitude"
                            )
                        )
                        stateCallback.onStateChanged(2)
                        theMap.moveToCenter()
                    }
                }
            })
    }

    /**
     * Map setup is deferred until the map reports it is ready.
     */
    private fun setupMap() {
        getTheMap().getOnReady(SetupMap1(this))
    }

    /**
     * The lower bound of each bucket is inclusive. A density of 2.625 gives "xhdpi", 3.0 gives
     * "xxhdpi" and 0.75 gives "ldpi".
     */
    private fun getDensityName(context: Context): String {
        val density = context.resources.displayMetrics.density

        return when {
            density >= 4.0 -> "xxxhdpi"

            density >= 3.0 -> "xxhdpi"

            density >= 2.0 -> "xhdpi"

            density >= 1.5 -> "hdpi"

            density >= 1.0 -> "mdpi"

            else -> "ldpi"
        }
    }
}
