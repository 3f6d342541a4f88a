/*
 * Collects the view model's route responses and draws each successful route on the map. It records
 * failures in Crashlytics and ignores progress values. For a usable success it stores the route
 * distance, builds a polyline from the route points and keeps it as the fragment's route overlay.
 * It then moves the map so the overlay's bounds fill the view, with a margin. The suspend invoke
 * runs until its calling coroutine is cancelled.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import dimens.dpToPx
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.data.common.Resource
import map.overlay.MapController
import app.route.overlay.RouteStyle

class RouteSubscriber (private val fragment: CreateOrderFragment) {

    suspend operator fun invoke() {
        // With collectLatest, a new response cancels any unfinished handling of the previous one.
        fragment.createOrderViewModel.routeResponses.collectLatest { response ->
            when (response) {
                is Resource.Failure -> FirebaseCrashlytics.getInstance().recordException(response.error)
                is Resource.Progress -> Unit
                is Resource.Success -> {
                    // A success is ignored entirely until both payments and smart point markers
                    // exist. In that case the distance and overlay are not updated.
                    if (fragment.payments != null && fragment.smartPointMarkers != null) {
                        val responseData = response.data

                        val points = responseData.points.orEmpty()

                        // The distance is stored before the point-count check, so a route with 0
                        // or 1 points still updates it. A missing data block sets it to null.
                        fragment.routeDistance.value = responseData.data?.distance

                        val routeStyle: RouteStyle

                        // A polyline needs at least two positions. With fewer points the old
                        // routeOverlay field is left unchanged.
                        if (points.size >= 2) {
                            routeStyle = RouteStyle().apply {
                                width = 9f
                                color = Color.parseColor("#00BEFF")
                                positions.run {
                                    addAll(points)
                                }
                            }
                            // This replaces the field's reference to any previous overlay.
                            fragment.routeOverlay = fragment.mapOverlayHolder.mapController?.createPolyline(routeStyle)
                            // The route overlay is framed on the main thread
                            CoroutineScope(Dispatchers.Main).launch {
                                // createPolyline returns null when there is no map controller. The
                                // null check prevents framing in that case.
                                if (fragment.routeOverlay != null) {
                                    // The 32 dp padding is converted to pixels to keep the route
                                    // away from the screen edges.
                                    fragment.mapOverlayHolder.mapController?.let { controller ->
                                        MapController.animateOffsetDefault(
                                            controller,
                                            fragment.routeOverlay!!.bounds,
                                            dpToPx(32)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
