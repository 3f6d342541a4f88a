package uz.mytaxi.feature.corporate.ui.orderDetail

import app.tracking.EventTracker
import data.dto.OrderDetail2
import map.overlay.MapController

/** The order's start time, under the name the detail screen formats it by. */
internal val OrderDetail2.config: String
    get() = time

/** The controller's static default-duration offset move, in the instance form the screen calls. */
internal fun MapController.animateOffsetDefault(tracker: EventTracker, bottom: Int) =
    MapController.animateOffsetDefault(this, tracker, bottom)
