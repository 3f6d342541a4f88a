package extensions

import android.location.Location
import uz.mytaxi.core.model.Position

/**
 * This position as an Android Location (no provider), for distance and bearing arithmetic.
 */
fun Position.toLocation(): Location = Location("").apply {
    latitude = lat
    longitude = lng
}
