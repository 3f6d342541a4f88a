/*
 * Looks up the AppPreferences instance in the Koin container reached through the given component
 * callbacks, returning it as Any.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import preferences.AppPreferences

internal class InjectAppPreferences(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    override fun invoke(): Any = callbacks.getKoin().get(AppPreferences::class, null, null)
}
