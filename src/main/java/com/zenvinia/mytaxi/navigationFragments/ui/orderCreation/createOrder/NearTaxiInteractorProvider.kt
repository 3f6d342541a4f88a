/*
 * Looks up NearTaxiInteractor in the Koin container reached through the given ComponentCallbacks,
 * with no qualifier or parameters, and repeats the lookup on every invocation.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.ui.interactor.NearTaxiInteractor
import org.koin.android.ext.android.getKoin

class NearTaxiInteractorProvider(
    private val callbacks: ComponentCallbacks
) : () -> NearTaxiInteractor {
    override fun invoke(): NearTaxiInteractor = callbacks.getKoin().get(
        clazz = NearTaxiInteractor::class,
        qualifier = null,
        parameters = null
    )
}
