package cardscan

import app.camera.callbacks.RectF2

/**
 * A box that represents a text box in the card image and the score the box was detected with.
 */
class DetectedBox(
    @JvmField val row: Int,
    @JvmField val column: Int,
    @JvmField val score: Float,
    rows: Int,
    columns: Int,
    boxSize: Size2,
    cardSize: Size2,
    imageSize: Size2
) : Comparable<Any?> {
    /**
     * Image-space rectangle for this grid cell. Set once in init and never recomputed.
     */
    @JvmField
    var bounds: RectF2

    init {
        // Box size scaled from card coordinates to image coordinates
        val scaledImWidth: Float = boxSize.width * imageSize.width / cardSize.width
        val scaledImHeight: Float = boxSize.height * imageSize.height / cardSize.height
        // Spreads the leftover width over columns - 1 gaps, so column 0 starts at x = 0 and the
        // last column ends at the image's right edge. Example: image 480, card 600, box 80 gives a
        // scaled width of 64. With 3 columns the offset is (480 - 64) / 2 = 208, so column 2 spans
        // 416..480. Needs more than one column and more than one row.
        val xOffset: Float = (imageSize.width - scaledImWidth) / (columns - 1)
        val yOffset: Float = (imageSize.height - scaledImHeight) / (rows - 1)
        bounds = RectF2(
            xOffset * column, yOffset * row,
            scaledImWidth,
            scaledImHeight
        )
    }

    /**
     * Orders boxes by their score.
     */
    override fun compareTo(other: Any?): Int {
        // other must be a DetectedBox, or the cast throws.
        return score.compareTo((other as DetectedBox).score)
    }
}
