package ext

import map.overlay.MapController
import uz.mytaxi.core.model.Position

/** Moves the camera to the position and zoom, animated or not, in the controller's default time. */
fun MapController.moveCamera(position: Position, zoom: Float, animate: Boolean) =
    MapController.animateCameraDefault(this, position, zoom, animate)
