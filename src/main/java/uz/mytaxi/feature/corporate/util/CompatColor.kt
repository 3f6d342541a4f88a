package uz.mytaxi.feature.corporate.util

import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment

/** The colour resource resolved against the fragment's context. */
fun Fragment.getCompatColor(@ColorRes colorRes: Int): Int = FormatUtils2.resolveColor(colorRes, this)
