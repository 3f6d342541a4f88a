package com.zenvinia.mytaxi.application.di

import api2.ClientService
import org.koin.core.parameter.ParametersHolder
import com.zenvinia.mytaxi.mvvm.notification.manager.NewNotificationsManager
import app.dao.NotificationDao
import org.koin.core.scope.Scope

// Single definition of the app module: the notifications manager.
internal val notificationsManagerDefinition: Scope.(ParametersHolder) -> NewNotificationsManager = {
    NewNotificationsManager(get<NotificationDao>(), get<ClientService>())
}
