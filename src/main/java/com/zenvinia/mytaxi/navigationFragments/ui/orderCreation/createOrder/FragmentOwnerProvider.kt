/*
 * Returns the fragment's host activity, not the fragment, as the ViewModelStoreOwner; this throws
 * if the fragment is detached.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.requireActivity()
}
