/*
 * Looks up PreferenceStorage in Koin through the given component callbacks each time it is
 * invoked, returned as Any.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import app.common.PreferenceStorage

internal class InjectPreferenceStorage(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    override fun invoke(): Any = callbacks.getKoin().get(PreferenceStorage::class, null, null)
}
