/*
 * Provider lambda that asks the given Koin scope for CommentManager each time it is invoked. It
 * returns the result as Any, so the caller casts it.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.manager.CommentManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CreateOrderInjectCommentManager(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: () -> ParametersHolder
) : () -> Any {
    override operator fun invoke(): Any {
        val koin = callbacks.getKoin()
        // A blank name means no qualifier; any non-empty name is wrapped with named() to select
        // that binding.
        return scope.get<Any>(CommentManager::class, name.takeIf { it.isNotEmpty() }?.let(::named), parameters)
    }
}
