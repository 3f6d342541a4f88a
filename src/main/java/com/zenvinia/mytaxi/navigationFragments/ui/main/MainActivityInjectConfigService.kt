package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.ComponentCallbacks
import config.ConfigService
import di.ApiErrorMapper

/**
 * Supplies ConfigService from component's Koin scope. The lookup runs only when invoked.
 */
class MainActivityInjectConfigService(private val component: ComponentCallbacks) :
    () -> ConfigService {
    override operator fun invoke(): ConfigService {
        return ApiErrorMapper.getKoinScope(component).b<ConfigService>(
            null,
            ConfigService::class,
            null
        )
    }
}
