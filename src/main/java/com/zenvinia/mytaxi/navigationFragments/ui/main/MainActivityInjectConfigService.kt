/*
 * Function object that, on each invocation, resolves ConfigService from the component's Koin
 * container, passing no qualifier and no parameters.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.ComponentCallbacks
import payment.ConfigService
import org.koin.android.ext.android.getKoin

class MainActivityInjectConfigService(private val component: ComponentCallbacks) :
    () -> ConfigService {
    override operator fun invoke(): ConfigService {
        return component.getKoin().get<ConfigService>(ConfigService::class, null, null)
    }
}
