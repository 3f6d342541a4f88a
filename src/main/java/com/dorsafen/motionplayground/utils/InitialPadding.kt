/*
 * Immutable record of a view's four side paddings.
 */
package com.dorsafen.motionplayground.utils

data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
