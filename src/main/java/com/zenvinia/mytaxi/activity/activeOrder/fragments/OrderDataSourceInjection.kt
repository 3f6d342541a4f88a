/*
 * Resolves OrderDataSource from the given component's Koin scope on each call, without a qualifier
 * or parameters, and returns it as Any.
 */
package com.zenvinia.mytaxi.activity.activeOrder.fragments

import android.content.ComponentCallbacks
import api.repository.OrderDataSource
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class OrderDataSourceInjection(private val callbacks: ComponentCallbacks) : () -> Any {

    override fun invoke(): Any {
        return callbacks.getKoinScope().get(OrderDataSource::class, null, null)
    }
}
