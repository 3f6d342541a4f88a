package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.ComponentCallbacks
import di.ApiErrorMapper
import preferences.AppPreferences

/**
 * Each invoke repeats the lookup of AppPreferences in component's Koin scope.
 */
class MainActivityInjectAppPreferences(private val component: ComponentCallbacks) :
    () -> AppPreferences {
    override operator fun invoke(): AppPreferences {
        return ApiErrorMapper.getKoinScope(component).b<AppPreferences>(
            null,
            AppPreferences::class,
            null
        )
    }
}
