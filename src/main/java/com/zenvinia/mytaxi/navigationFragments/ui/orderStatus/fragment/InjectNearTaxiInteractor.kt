/*
 * Resolves the NearTaxiInteractor from Koin through the given component callbacks on every call,
 * returning it untyped as Any.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.fragment

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor

internal class InjectNearTaxiInteractor(
    private val callbacks: ComponentCallbacks,
) : () -> Any {
    override fun invoke(): Any = callbacks.getKoin().get(NearTaxiInteractor::class, null, null)
}
