/*
 * Returns the wrapped fragment unchanged, typed as Any so callers cast it.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import androidx.fragment.app.Fragment

internal class OwnerFragmentProvider(
    private val fragment: Fragment,
) : () -> Any {
    override fun invoke(): Any = fragment
}
