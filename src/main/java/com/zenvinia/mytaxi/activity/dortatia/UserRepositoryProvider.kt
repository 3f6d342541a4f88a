package com.zenvinia.mytaxi.activity.dortatia

import android.content.ComponentCallbacks
import mapper.ApiErrorMapper
import repository.UserRepository

/**
 * Each call asks the Koin instance for these callbacks to resolve UserRepository again.
 */
class UserRepositoryProvider(private val callbacks: ComponentCallbacks) : (() -> Any?) {
    override fun invoke(): Any? =
        ApiErrorMapper.getKoin(callbacks).get(null, UserRepository::class, null)
}
