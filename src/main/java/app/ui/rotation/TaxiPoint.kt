package app.ui.rotation

import uz.mytaxi.core.model.Position

/** A point of a moving marker's route and the heading, in degrees, it has there. */
data class TaxiPoint(val position: Position, val angle: Float)
