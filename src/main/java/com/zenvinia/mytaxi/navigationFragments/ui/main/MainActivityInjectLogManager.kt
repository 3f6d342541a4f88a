package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.ComponentCallbacks
import di.ApiErrorMapper
import uz.mytaxi.logger.manager.LogManager

/**
 * Function object, so LogManager is resolved from component's Koin scope only on demand.
 */
class MainActivityInjectLogManager(private val component: ComponentCallbacks) :
    () -> LogManager {
    override operator fun invoke(): LogManager {
        return ApiErrorMapper.getKoinScope(component).b<LogManager>(
            null,
            LogManager::class,
            null
        )
    }
}
