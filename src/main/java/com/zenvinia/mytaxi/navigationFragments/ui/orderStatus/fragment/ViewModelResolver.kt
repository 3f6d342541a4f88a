package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import a0.c_2
import androidx.lifecycle.ViewModelStoreOwner
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.viewmodel.OrderStatusViewModel
import org.koin.core.scope.Scope

internal class ViewModelResolver(
    private val owner: OwnerFragmentProvider,
    private val scope: Scope,
) : () -> Any {
    /**
     * An androidx Fragment owner always passes this cast; the given scope is forwarded unchanged
     * to c_2.S.
     */
    override fun invoke(): Any =
        c_2.S(owner() as ViewModelStoreOwner, OrderStatusViewModel::class, null, null, scope)
}
