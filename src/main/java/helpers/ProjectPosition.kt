package helpers

import uz.mytaxi.core.model.Position

/** Where a car moving from previous to current gets after one more equal step. */
fun projectPosition(previous: Position, current: Position): Position =
    Position(2 * current.lat - previous.lat, 2 * current.lng - previous.lng)
