package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import aa.n0_2
import android.content.ComponentCallbacks
import uz.mytaxi.logger.manager.LogManager

internal class InjectLogManager(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    /**
     * Asks n0_2.E(callbacks) for a LogManager on every call; nothing is cached here.
     */
    override fun invoke(): Any = n0_2.E(callbacks).b(null, LogManager::class, null)
}
