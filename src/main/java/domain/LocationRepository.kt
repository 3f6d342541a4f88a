package domain

import uz.mytaxi.core.model.Position

/**
 * The device's last known position, as a Result: a failure when there is no fix.
 */
interface LocationRepository {
    suspend fun getLastLocation(): Result<Position>
}
