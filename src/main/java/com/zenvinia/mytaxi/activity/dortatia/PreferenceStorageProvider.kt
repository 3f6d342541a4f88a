/*
 * Resolves the PreferenceStorage instance from the Koin container reached through the given
 * component callbacks, with no qualifier or parameters.
 */
package com.zenvinia.mytaxi.activity.dortatia

import android.content.ComponentCallbacks
import app.common.PreferenceStorage
import org.koin.android.ext.android.getKoin

class PreferenceStorageProvider(private val callbacks: ComponentCallbacks) : (() -> Any?) {
    override fun invoke(): Any? =
        callbacks.getKoin().get(PreferenceStorage::class, null, null)
}
