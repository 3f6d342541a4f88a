package com.zenvinia.mytaxi.activity.activeOrder.fragments

import android.content.ComponentCallbacks
import app.core.callback.ActionClickListener
import injection.ApiErrorMapper
import uz.mytaxi.logger.manager.LogManager

class LogManagerInjection(private val callbacks: ComponentCallbacks) : ActionClickListener {

    override fun invoke(): Any {
        // Resolves LogManager through the scope of callbacks each time this is invoked.
        return ApiErrorMapper.scopeOf(callbacks).get(null, LogManager::class, null)
    }
}
