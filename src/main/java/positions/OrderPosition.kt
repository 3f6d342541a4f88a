package positions

import app.entity.OrderEntity
import uz.mytaxi.core.model.Position

/**
 * Where the stored order starts; null unless both its start latitude and longitude are known.
 */
fun OrderEntity.getPosition(): Position? {
    val lat = fromLatitude ?: return null
    val lng = fromLongitude ?: return null
    return Position(lat, lng)
}
