/*
 * Resolves UserRepository from the Koin container reached through the given component callbacks,
 * with no qualifier or parameters.
 */
package com.zenvinia.mytaxi.activity.dortatia

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import repository.UserRepository

class UserRepositoryProvider(private val callbacks: ComponentCallbacks) : (() -> Any?) {
    override fun invoke(): Any? =
        callbacks.getKoin().get(UserRepository::class, null, null)
}
