/*
 * Supplies the fragment's host activity as the ViewModelStoreOwner, so view models obtained
 * through it are shared at activity scope.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class CreateOrderSharedViewModelOwner(
    private val fragment: Fragment
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner {
        // Throws TypeCastException when the fragment has no activity, for example before it is
        // attached.
        val activity = fragment.activity
            ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")
        return activity
    }
}
