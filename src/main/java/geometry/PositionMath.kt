package geometry

import uz.mytaxi.core.model.Position

/**
 * The point halfway between this position and [other]: the intermediate point a taxi marker's
 * route gets between its last point and a new one.
 */
fun Position.addPositions(other: Position): Position =
    Position((lat + other.lat) / 2, (lng + other.lng) / 2)
