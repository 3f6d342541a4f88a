/*
 * Sets up the map once a controller is ready: it handles a pending deep link or clears the backend
 * error, depending on the login token. Then it restores the saved camera position or records the
 * current one, and attaches five listeners that each wrap the fragment.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import app.decor.MapAdapter
import app.decor.MapPresenter
import app.decor.MapStateUpdater
import app.decor.SmartPointSelector
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import map.overlay.MapController

internal class SetupMapCallback(
    private val fragment: CreateOrderFragment
) : (MapController) -> Unit {
    override fun invoke(it: MapController) {
        with(fragment) {
            val intent = activity?.intent
            if (intent != null) {
                // An empty token skips deep-link handling and resets the backend error LiveData to
                // null.
                if (appPreferencesLazy.value.token.isNotEmpty()) {
                    if (pendingDeepLink != null) handleDeepLink(intent)
                } else {
                    createOrderViewModel.backendErrorLiveData.value = null
                }
            }
            // A stored map point replaces cameraPosition, paired with the current mapZoom, before
            // the saved-versus-current choice below.
            mapPoint?.position?.let { position ->
                cameraPosition = AbstractCameraPosition(position, mapZoom)
            }
            mapOverlayHolder.controller?.let {
                // With no camera position on the controller yet, the rest of this block is
                // skipped.
                val position = it.cameraPosition ?: return@let
                // The local name shadows the fragment's property, which is why the else branch
                // writes fragment.cameraPosition explicitly.
                val cameraPosition = if (hasCameraPosition()) cameraPosition else null
                if (cameraPosition != null) {
                    // Only move the camera when both coordinates are set
                    if (cameraPosition.position.lat != 0.0 && cameraPosition.position.lng != 0.0) {
                        // Example: a saved position at lat 42.8, lng 0.0 is never animated to.
                        mapOverlayHolder.controller?.animateCameraDefault(
                            cameraPosition.target,
                            mapZoom,
                            false
                        )
                    }
                } else {
                    // With nothing saved, the controller's present position and zoom become the
                    // fragment's cameraPosition.
                    fragment.cameraPosition = AbstractCameraPosition(position.position, position.zoom)
                }
            }
            // Each listener call goes through mapOverlayHolder.controller, so a null controller
            // leaves the map without listeners.
            mapOverlayHolder.controller?.setClickListener(MapAdapter(fragment))
            mapOverlayHolder.controller?.setStateListener(MapPresenter(fragment))
            mapOverlayHolder.controller?.setMoveEndListener(MapStateUpdater(fragment))
            mapOverlayHolder.controller?.setZoomListener(MapZoomUpdater(fragment))
            mapOverlayHolder.controller?.setMoveListener(SmartPointSelector(fragment))
        }
    }
}
