/*
 * Resolves BitmapScaler from Koin through the given component callbacks on each call, with no
 * qualifier or parameters.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import app.common.BitmapScaler

internal class InjectBitmapScaler(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    override fun invoke(): Any = callbacks.getKoin().get(BitmapScaler::class, null, null)
}
