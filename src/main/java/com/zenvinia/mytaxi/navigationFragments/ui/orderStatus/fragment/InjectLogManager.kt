/*
 * Resolves the LogManager from Koin through the given component callbacks each time it is invoked,
 * returned as Any.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import uz.mytaxi.logger.manager.LogManager

internal class InjectLogManager(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    override fun invoke(): Any = callbacks.getKoin().get(LogManager::class, null, null)
}
