/*
 * Looks up NewOrderManager in the Koin container reached through the given ComponentCallbacks,
 * with no qualifier or parameters, and repeats the lookup on every invocation.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.mvvm.order.manager.NewOrderManager
import org.koin.android.ext.android.getKoin

class NewOrderManagerProvider(
    private val callbacks: ComponentCallbacks
) : () -> NewOrderManager {
    override fun invoke(): NewOrderManager = callbacks.getKoin().get(
        clazz = NewOrderManager::class,
        qualifier = null,
        parameters = null
    )
}
