package maps

import uz.mytaxi.core.model.Position

/** A camera centre and zoom, as the map controller reports and animates to. */
class CameraPosition(@JvmField val position: Position, val zoom: Float)
