package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.manager.CommentManager
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.scope.Scope

/**
 * Deferred lookup of CommentManager. Whether a call yields a shared or a new instance depends on
 * the Koin definition.
 */
class CreateOrderInjectCommentManager(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParameterList
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        return koin.instanceRegistry.resolve(
            InstanceRequest(name, CommentManager::class, scope, parameters)
        )
    }
}
