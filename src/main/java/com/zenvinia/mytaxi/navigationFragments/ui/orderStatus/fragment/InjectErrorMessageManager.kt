package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import aa.n0_2
import android.content.ComponentCallbacks
import uz.mytaxi.error_message.ErrorMessageManager

internal class InjectErrorMessageManager(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    /**
     * Asks n0_2.E(callbacks) for an ErrorMessageManager on every call; nothing is kept.
     */
    override fun invoke(): Any = n0_2.E(callbacks).b(null, ErrorMessageManager::class, null)
}
