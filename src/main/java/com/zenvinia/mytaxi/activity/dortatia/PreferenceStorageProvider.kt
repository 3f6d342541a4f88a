package com.zenvinia.mytaxi.activity.dortatia

import android.content.ComponentCallbacks
import app.common.PreferenceStorage
import mapper.ApiErrorMapper

/**
 * Each call asks the Koin instance for these callbacks to resolve PreferenceStorage again.
 */
class PreferenceStorageProvider(private val callbacks: ComponentCallbacks) : (() -> Any?) {
    override fun invoke(): Any? =
        ApiErrorMapper.getKoin(callbacks).get(null, PreferenceStorage::class, null)
}
