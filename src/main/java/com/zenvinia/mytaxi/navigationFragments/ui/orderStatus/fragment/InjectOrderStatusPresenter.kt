package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import aa.n0_2
import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenter

internal class InjectOrderStatusPresenter(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    /**
     * Asks n0_2.E(callbacks) for an OrderStatusPresenter on every call; the result is not kept.
     */
    override fun invoke(): Any = n0_2.E(callbacks).b(null, OrderStatusPresenter::class, null)
}
