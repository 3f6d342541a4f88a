/*
 * Resolves TimeSettings from the Koin container reached through the given ComponentCallbacks, with
 * no qualifier or parameters, on every invocation.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import app.featureflags.TimeSettings
import org.koin.android.ext.android.getKoin

class TimeSettingsProvider(
    private val callbacks: ComponentCallbacks
) : () -> TimeSettings {
    override fun invoke(): TimeSettings = callbacks.getKoin().get(
        clazz = TimeSettings::class,
        qualifier = null,
        parameters = null
    )
}
