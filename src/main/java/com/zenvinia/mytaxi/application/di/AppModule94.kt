package com.zenvinia.mytaxi.application.di

import api2.ClientService
import bl.a_2
import com.zenvinia.mytaxi.mvvm.notification.manager.NewNotificationsManager
import app.dao.NotificationDao
import org.koin.core.scope.Scope

// Single definition of the app module: the notifications manager.
internal val notificationsManagerDefinition: Scope.(a_2) -> NewNotificationsManager = {
    NewNotificationsManager(get<NotificationDao>(), get<ClientService>())
}
