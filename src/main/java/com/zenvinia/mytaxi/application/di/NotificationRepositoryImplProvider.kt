/*
 * Builds NotificationRepositoryImpl for Koin, pairing a NotificationDao for local storage with
 * ClientService as its dataApi, both looked up from the scope by explicit type.
 */
package com.zenvinia.mytaxi.application.di

import api2.ClientService
import app.dao.NotificationDao
import app.core.callback.TwoArgFunction
import com.zenvinia.mytaxi.mvvm.notification.repository.NotificationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationRepositoryImplProvider : TwoArgFunction<Scope, ParametersHolder, Any> {
    override fun apply(scope: Scope, params: ParametersHolder): Any {
        return NotificationRepositoryImpl(
            dao = scope.get<NotificationDao>(),
            dataApi = scope.get<ClientService>()
        )
    }
}
