/*
 * MaskCursor walks format.a one character per nextChar call, advancing position. canAccept
 * compares position with format.b strictly or inclusively, depending on format.c's subtype.
 */
package input.mask

import be.a_2

open class MaskCursor(@JvmField val format: a_2) {

    @JvmField
    var position = 0

    open fun canAccept(): Boolean = when (format.c) {
        is a_2.a_3.a_4 -> position < format.b
        is a_2.a_3.b_2 -> position <= format.b || position == 0 && format.b == 0
    }

    fun nextChar(): Char? {
        return if (position >= format.a.length) null else format.a.toCharArray()[position++]
    }
}
