package com.zenvinia.mytaxi.activity.activeOrder.fragments

import android.content.ComponentCallbacks
import app.core.callback.ActionClickListener
import injection.ApiErrorMapper
import uz.mytaxi.feature.promocode.manager.PromoCodeManager

class PromoCodeManagerInjection(private val callbacks: ComponentCallbacks) : ActionClickListener {

    override fun invoke(): Any {
        // Resolves PromoCodeManager through the scope of callbacks each time this is invoked.
        return ApiErrorMapper.scopeOf(callbacks).get(null, PromoCodeManager::class, null)
    }
}
