/*
 * Resolves OrderDataSource from the Koin container reached through the given ComponentCallbacks,
 * with no qualifier or parameters, each time it is invoked.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import api.repository.OrderDataSource
import org.koin.android.ext.android.getKoin

class OrderDataSourceProvider(
    private val callbacks: ComponentCallbacks
) : () -> OrderDataSource {
    override fun invoke(): OrderDataSource = callbacks.getKoin().get(
        clazz = OrderDataSource::class,
        qualifier = null,
        parameters = null
    )
}
