/*
 * Function object that, on each invocation, resolves AppPreferences from the component's Koin
 * container, passing no qualifier and no parameters.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import preferences.AppPreferences

class MainActivityInjectAppPreferences(private val component: ComponentCallbacks) :
    () -> AppPreferences {
    override operator fun invoke(): AppPreferences {
        return component.getKoin().get<AppPreferences>(AppPreferences::class, null, null)
    }
}
