/*
 * Resolves PromoCodeManager from the given component's Koin scope on each call, without a
 * qualifier or parameters, and returns it as Any.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import uz.mytaxi.feature.promocode.manager.PromoCodeManager

@OptIn(KoinInternalApi::class)
class PromoCodeManagerInjection(private val callbacks: ComponentCallbacks) : () -> Any {

    override fun invoke(): Any {
        return callbacks.getKoinScope().get(PromoCodeManager::class, null, null)
    }
}
