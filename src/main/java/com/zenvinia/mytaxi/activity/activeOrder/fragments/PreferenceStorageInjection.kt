package com.zenvinia.mytaxi.activity.activeOrder.fragments

import android.content.ComponentCallbacks
import app.core.callback.ActionClickListener
import injection.ApiErrorMapper
import app.common.PreferenceStorage

class PreferenceStorageInjection(private val callbacks: ComponentCallbacks) : ActionClickListener {

    override fun invoke(): Any {
        // Resolves PreferenceStorage through the scope of callbacks each time this is invoked.
        return ApiErrorMapper.scopeOf(callbacks).get(null, PreferenceStorage::class, null)
    }
}
