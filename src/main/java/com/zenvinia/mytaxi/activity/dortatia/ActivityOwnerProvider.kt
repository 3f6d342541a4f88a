/*
 * Lazily returns the fragment's host activity; throws if the fragment is detached.
 */
package com.zenvinia.mytaxi.activity.dortatia

import androidx.fragment.app.Fragment

class ActivityOwnerProvider(private val fragment: Fragment) : (() -> Any?) {
    override fun invoke(): Any? = fragment.requireActivity()
}
