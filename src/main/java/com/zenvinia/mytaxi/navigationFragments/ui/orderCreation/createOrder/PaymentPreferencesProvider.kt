/*
 * Resolves PaymentPreferences from the Koin container reached through the given
 * ComponentCallbacks, with no qualifier or parameters, every time it is invoked.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import preferences.PaymentPreferences

class PaymentPreferencesProvider(
    private val callbacks: ComponentCallbacks
) : () -> PaymentPreferences {
    override fun invoke(): PaymentPreferences = callbacks.getKoin().get(
        clazz = PaymentPreferences::class,
        qualifier = null,
        parameters = null
    )
}
