@file:JvmName("Dimens")

package dimens

import android.content.res.Resources

/**
 * Converts density-independent pixels to whole pixels with the screen's density.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)
