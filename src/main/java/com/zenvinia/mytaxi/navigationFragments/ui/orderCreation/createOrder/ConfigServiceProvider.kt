/*
 * Resolves ConfigService from the Koin container reached through the given ComponentCallbacks,
 * with no qualifier or parameters, on each invocation.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import payment.ConfigService
import org.koin.android.ext.android.getKoin

class ConfigServiceProvider(
    private val callbacks: ComponentCallbacks
) : () -> ConfigService {
    override fun invoke(): ConfigService = callbacks.getKoin().get(
        clazz = ConfigService::class,
        qualifier = null,
        parameters = null
    )
}
