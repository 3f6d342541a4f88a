/*
 * Resolves TimeSettings from the Koin container reached through the component callbacks, with no
 * qualifier or parameters.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import app.featureflags.TimeSettings

internal class InjectTimeSettings(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    override fun invoke(): Any = callbacks.getKoin().get(TimeSettings::class, null, null)
}
