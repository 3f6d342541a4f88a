/*
 * Looks up PreferenceStorage in the Koin container reached through the given ComponentCallbacks,
 * with no qualifier or parameters, on each invocation.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import app.common.PreferenceStorage
import org.koin.android.ext.android.getKoin

class PreferenceStorageProvider(
    private val callbacks: ComponentCallbacks
) : () -> PreferenceStorage {
    override fun invoke(): PreferenceStorage = callbacks.getKoin().get(
        clazz = PreferenceStorage::class,
        qualifier = null,
        parameters = null
    )
}
