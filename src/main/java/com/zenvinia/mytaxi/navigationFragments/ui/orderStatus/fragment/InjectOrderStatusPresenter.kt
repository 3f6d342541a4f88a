/*
 * Fetches the OrderStatusPresenter from the Koin container reached through the component
 * callbacks, with no qualifier, returning it as Any.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenter

internal class InjectOrderStatusPresenter(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    override fun invoke(): Any = callbacks.getKoin().get(OrderStatusPresenter::class, null, null)
}
