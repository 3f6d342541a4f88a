/*
 * Function object that, on each invocation, resolves LogManager from the component's Koin
 * container, passing no qualifier and no parameters.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import uz.mytaxi.logger.manager.LogManager

class MainActivityInjectLogManager(private val component: ComponentCallbacks) :
    () -> LogManager {
    override operator fun invoke(): LogManager {
        return component.getKoin().get<LogManager>(LogManager::class, null, null)
    }
}
