package ext

import map.overlay.MapController
import uz.mytaxi.core.model.Position

/** Moves the camera to the position and zoom, animated or not, in the controller's default time. */
fun MapController.moveCamera(position: Position, zoom: Float, animate: Boolean) =
    MapController.animateCameraDefault(this, position, zoom, animate)

/** The controller's camera move with the default time, called on the controller. */
fun MapController.animateCameraDefault(position: Position, zoom: Float, animate: Boolean) =
    MapController.animateCameraDefault(this, position, zoom, animate)

/** The controller's route camera with the default bearing delay, called on the controller. */
fun MapController.animateRouteDefault(position: maps.CameraPosition) =
    MapController.animateRouteDefault(this, position)
