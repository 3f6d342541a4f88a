package app.ui.rotation

import uz.mytaxi.core.model.Position

/**
 * How a marker is to be drawn: where, with which image, turned how far, anchored where
 * (fractions of the image, 0, 0.5 or 1) and for which map zoom (16.25 draws the image at its own
 * size).
 */
class MarkerOptions(val position: Position) {
    var icon: Any? = null
    var rotation: Float = 0f
    var anchorX: Float = 0.5f
    var anchorY: Float = 0.5f
    var scale: Float = 16.25f
    var textSize: Float = 16f
    var speed: Float = 0f

    /** The icon, under the name some screens give it. */
    var image: Any?
        get() = icon
        set(value) {
            icon = value
        }

    var anchorU: Float
        get() = anchorX
        set(value) {
            anchorX = value
        }

    var anchorV: Float
        get() = anchorY
        set(value) {
            anchorY = value
        }

    /** The zoom the marker is drawn for, under the screens' names for [scale]. */
    var zoom: Float
        get() = scale
        set(value) {
            scale = value
        }

    var zIndex: Float
        get() = scale
        set(value) {
            scale = value
        }
}
