package camera

/** Screen insets in pixels around a camera target, kept as the Double values the map takes. */
class Padding(left: Int, top: Int, right: Int, bottom: Int) {
    val left = left.toDouble()
    val top = top.toDouble()
    val right = right.toDouble()
    val bottom = bottom.toDouble()
}
