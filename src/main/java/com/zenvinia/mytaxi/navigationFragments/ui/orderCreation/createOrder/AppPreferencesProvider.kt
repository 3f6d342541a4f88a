/*
 * Looks up AppPreferences from the Koin container reached through the given ComponentCallbacks,
 * with no qualifier or parameters, every time it is invoked.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import preferences.AppPreferences

class AppPreferencesProvider(
    private val callbacks: ComponentCallbacks
) : () -> AppPreferences {
    override fun invoke(): AppPreferences = callbacks.getKoin().get(
        clazz = AppPreferences::class,
        qualifier = null,
        parameters = null
    )
}
