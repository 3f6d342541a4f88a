/*
 * MapController's static default-duration moves become extension calls that pass the receiver in
 * as the first argument, so callers write controller.animateXDefault(...).
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import app.tracking.EventTracker
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import map.overlay.MapController
import maps.CameraPosition
import uz.mytaxi.core.model.Position

/** The controller's static default-duration moves, in the instance form the screen's pieces call them in. */
internal fun MapController.animateOffsetDefault(tracker: EventTracker, bottom: Int) = MapController.animateOffsetDefault(this, tracker, bottom)
internal fun MapController.animateMarkerDefault(position: Position, animate: Boolean) = MapController.animateMarkerDefault(this, position, animate)
/**
 * The static call takes a maps CameraPosition, so a new Position is built from the camera's lat
 * and lng, and the zoom is kept as it is.
 */
internal fun MapController.animateRouteDefault(camera: AbstractCameraPosition) =
    MapController.animateRouteDefault(this, CameraPosition(Position(camera.position.lat, camera.position.lng), camera.zoom))
