/*
 * Module-internal function object that, on each invocation, resolves PromoCodeManager from the
 * component's Koin container, passing no qualifier and no parameters to Koin.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import uz.mytaxi.feature.promocode.manager.PromoCodeManager

internal class MainActivityInjectPromoCodeManager(private val component: ComponentCallbacks) :
    () -> PromoCodeManager {
    override operator fun invoke(): PromoCodeManager {
        return component.getKoin().get<PromoCodeManager>(PromoCodeManager::class, null, null)
    }
}
