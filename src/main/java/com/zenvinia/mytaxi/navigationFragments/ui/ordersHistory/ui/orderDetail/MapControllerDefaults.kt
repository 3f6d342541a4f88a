package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orderDetail

import app.tracking.EventTracker
import map.overlay.MapController
import uz.mytaxi.core.model.Position

/** The controller's camera moves with their default durations, called on the controller. */
fun MapController.animateOffsetDefault(tracker: EventTracker, bottom: Int) =
    MapController.animateOffsetDefault(this, tracker, bottom)

fun MapController.animateCameraDefault(position: Position, zoom: Float, animate: Boolean) =
    MapController.animateCameraDefault(this, position, zoom, animate)
