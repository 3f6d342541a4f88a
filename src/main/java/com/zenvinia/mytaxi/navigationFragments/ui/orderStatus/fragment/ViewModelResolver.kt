package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import androidx.lifecycle.ViewModelStoreOwner
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.viewmodel.OrderStatusViewModel
import org.koin.core.scope.Scope
import viewmodel.getViewModel

internal class ViewModelResolver(
    private val owner: OwnerFragmentProvider,
    private val scope: Scope,
) : () -> Any {
    /**
     * An androidx Fragment owner always passes this cast; the given scope is forwarded unchanged
     * to the view model lookup.
     */
    override fun invoke(): Any =
        (owner() as ViewModelStoreOwner).getViewModel(OrderStatusViewModel::class, null, null, scope)
}
