/*
 * Sets up the order screen's map once the map is ready. It hands any activity intent to the order,
 * stores the map and its starting camera, and either turns on the location indicator or asks for
 * location permissions. It then attaches marker, touch, camera-start, camera-idle and camera-move
 * listeners. These listeners share state through the CreateOrder: the move listener keeps
 * lastSelectedPoint on the smart point under the camera. The idle listener reads moveReasonWas and
 * lastSelectedPoint, snaps to or releases magnitPoint, and clears the reason and the dragging flag
 * after every idle.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.airbnb.lottie.LottieAnimationView
import com.gartavan.util.Utils
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.ga.AnalyticsHelper
import com.zenvinia.mytaxi.model.map.AbstractMap
import com.zenvinia.mytaxi.model.map.AbstractPosition
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import com.zenvinia.mytaxi.model.map.camera.CameraEventListener
import com.zenvinia.mytaxi.model.map.marker.AbstractMarker
import java.util.Objects
import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with arity 1 and implements Function1, so it can be passed where a callback
 * taking the AbstractMap is expected; the marker, touch and camera-start listeners are given this
 * instance.
 */
internal class SetupMapLambda(private val order: CreateOrder) : Lambda<Unit>(1),
    Function1<AbstractMap, Unit> {
    override operator fun invoke(abstractMap: AbstractMap) {
        val intent: Intent? = order.activity?.intent
        if (intent != null) {
            order.checkIntent(intent)
        }
        order.setAbstractMap(abstractMap)
        // The camera is captured before any listener is attached, so the analytics code in the
        // move listener finds order.cameraPosition already set.
        order.cameraPosition = abstractMap.cameraPosition
        if (order.isLocationEnabled) {
            order.theMap.map?.setMyLocationIndicator(true)
        } else {
            // Both fine and coarse location are requested with request code 1; the result goes to
            // the activity's permission callback, not to this class.
            ActivityCompat.requestPermissions(
                order.requireActivity(),
                arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION),
                1
            )
        }
        // The map type is read from settings only once, at setup.
        abstractMap.setMapTypeIsSat(order.settings.isMapTypeSatellite)
        abstractMap.setOnMarkerClickListener(MapMarkerClickListener(this))
        order.theMap.mapFragment?.setNonConsumingTouchListener(MapTouchListener(this))
        abstractMap.setOnCameraMoveStartedListener(MapCameraStartListener(this))
        abstractMap.setOnCameraIdleListener(object : CameraEventListener {
            override fun onEvent() {
                val cameraPosition = abstractMap.cameraPosition
                order.currentZoom = cameraPosition.zoom
                // Only a gesture, a my-location click or a marker click leads to camera reporting
                // and the pin animation; any other reason, or none, only resets dragging and the
                // reason.
                if (order.moveReasonWas != null && (order.moveReasonWas == AbstractMap.REASON_GESTURE || order.moveReasonWas == AbstractMap.REASON_MY_LOCATION_CLICK || order.moveReasonWas == AbstractMap.REASON_MARKER_CLICK)) {
                    if (Objects.equals(
                            order.moveReasonWas,
                            AbstractMap.REASON_GESTURE
                        )
                    ) {
                        order.onCameraMove(cameraPosition)
                        // The snap toggles. If lastSelectedPoint has the same lat/lng strings as
                        // magnitPoint, the snap is released and the normal icon restored;
                        // otherwise the camera moves to the point, which becomes magnitPoint with
                        // the hybrid icon. For example, when magnitPoint is null both of its
                        // strings are "null", which never equals a coordinate, so the first
                        // gesture ending over a point always snaps.
                        if (order.lastSelectedPoint != null) {
                            val magnitPointString: String =
                                order.magnitPoint?.position?.lat.toString()
                            val magnitpointLong: String =
                                order.magnitPoint?.position?.lng.toString()
                            val lastLat: String = order.lastSelectedPoint!!.position.lat.toString()
                            val lastLong: String = order.lastSelectedPoint!!.position.lng.toString()
                            // Toggle snapping to the selected smart point
                            if (magnitPointString == lastLat && magnitpointLong == lastLong) {
                                if (order.lastSelectedPoint != null) {
                                    order.lastSelectedPoint?.setIcon(R.drawable.ic_smart_points)
                                }
                                order.magnitPoint = null
                            } else {
                                abstractMap.moveCamera(order.lastSelectedPoint?.position!!, true)
                                order.magnitPoint = order.lastSelectedPoint
                                if (order.lastSelectedPoint != null) {
                                    order.lastSelectedPoint?.setIcon(R.drawable.ic_smart_points_hybrid)
                                }
                            }
                        }
                        if (order.lastSelectedPoint != null) {
                            order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                                ?.removeAllAnimatorListeners()
                            order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                                ?.addAnimatorListener(order.lastPointWaitAnimationEnd)
                        }
                        // The centre pin plays its fixed frame range once and ends with
                        // centerPinEndAnimation attached as its animator listener.
                        order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                            ?.setRepeatCount(0)
                        order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                            ?.setMinFrame(110)
                        order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                            ?.setMaxFrame(135)
                        order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                            ?.playAnimation()
                        order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                            ?.removeAllAnimatorListeners()
                        order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                            ?.addAnimatorListener(order.centerPinEndAnimation)
                    } else {
                        if (Objects.equals(order.moveReasonWas, AbstractMap.REASON_MARKER_CLICK) || Objects.equals(
                                order.moveReasonWas,
                                AbstractMap.REASON_MY_LOCATION_CLICK
                            )
                        ) {
                            // Without a selected smart point the real camera position is reported.
                            // With one, the point's position at the current zoom is reported and
                            // the camera is moved onto it, so the pin lands on the smart point.
                            if (order.lastSelectedPoint == null) {
                                order.onCameraMove(cameraPosition)
                            } else {
                                order.onCameraMove(
                                    AbstractCameraPosition(
                                        order.lastSelectedPoint!!.position,
                                        cameraPosition.zoom
                                    )
                                )
                                abstractMap.moveCamera(order.lastSelectedPoint?.position!!, true)
                            }
                            if (order.lastSelectedPoint != null) {
                                order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                                    ?.removeAllAnimatorListeners()
                                order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                                    ?.addAnimatorListener(order.lastPointWaitAnimationEnd)
                            }
                            order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                                ?.setRepeatCount(0)
                            order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                                ?.setMinFrame(110)
                            order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                                ?.setMaxFrame(135)
                            order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                                ?.playAnimation()
                            order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                                ?.removeAllAnimatorListeners()
                            order.requireView().findViewById<LottieAnimationView>(R.id.center_pin)
                                ?.addAnimatorListener(order.centerPinEndAnimation)
                        }
                    }
                    // The reason is cleared after every idle, so each recorded reason applies to a
                    // single camera movement.
                    order.setDragging(false)
                    order.moveReasonWas = null
                } else {
                    order.setDragging(false)
                    order.moveReasonWas = null
                }
            }
        })
        // Runs during camera movement: it refreshes the nearby taxis when the zoom changes, tracks
        // which smart point is under the camera, and logs analytics for each move.
        abstractMap.setOnCameraMoveListener(object : CameraEventListener {
            override fun onEvent() {
                val position: AbstractPosition? = order.theMap?.map?.position
                if (position != null) {
                    val zoom: Float = order.theMap?.map?.zoom!!
                    // currentZoom is updated only after the comparison, so the nearby taxi layer
                    // is reset, re-iconed and rendered once per zoom change, not on every move
                    // event.
                    if (order.currentZoom != zoom) {
                        order.nearTaxiInteractor.setZoom(zoom)
                        order.nearTaxiInteractor.updateIcon()
                        order.nearTaxiInteractor.render()
                    }
                    order.currentZoom = zoom
                    val selectedPoint: AbstractMarker? =
                        order.findSelectedSmartPoint(position, order.smartPoints)
                    // Icons change only when the point under the camera differs from
                    // lastSelectedPoint. Every smart point is reset to the normal icon, the new
                    // point, if there is one, gets the hybrid icon, and lastSelectedPoint is
                    // updated to it, possibly null.
                    if (order.lastSelectedPoint != selectedPoint) {
                        if (selectedPoint != null) {
                            for (m in order.smartPoints.values) {
                                m.setIcon(R.drawable.ic_smart_points)
                            }
                            selectedPoint.setIcon(R.drawable.ic_smart_points_hybrid)
                            run {
                                val bundle = Bundle()
                                // time is the number of seconds since order.timeStamp, rounded by
                                // Utils.roundDecimal; for example, 2500 ms elapsed gives 2.5
                                // before rounding. lat and lon come from the stored
                                // order.cameraPosition, not from the position read at the start of
                                // this event.
                                bundle.putString(
                                    "time",
                                    Utils.roundDecimal(
                                        (System.currentTimeMillis() - order.timeStamp).toDouble() / 1000
                                    )
                                )
                                bundle.putDouble("lat", order.cameraPosition!!.position.lat)
                                bundle.putDouble("lon", order.cameraPosition!!.position.lng)
                                AnalyticsHelper.trackEvent("pin_changed_by_smart_points", bundle)
                            }
                        } else {
                            for (m in order.smartPoints.values) {
                                m.setIcon(R.drawable.ic_smart_points)
                            }
                        }
                        order.lastSelectedPoint = selectedPoint
                    }
                    // pin_changed_by_user is logged on every move event with a non-null position,
                    // including those that also logged pin_changed_by_smart_points.
                    val bundle = Bundle()
                    bundle.putString(
                        "time",
                        Utils.roundDecimal((System.currentTimeMillis() - order.timeStamp).toDouble() / 1000)
                    )
                    bundle.putDouble("lat", order.cameraPosition!!.position.lat)
                    bundle.putDouble("lon", order.cameraPosition!!.position.lng)
                    AnalyticsHelper.trackEvent("pin_changed_by_user", bundle)
                }
            }
        })
    }

}
