package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.mvvm.notification.manager.NewNotificationsManager
import di.ApiErrorMapper

/**
 * Nothing is resolved at construction. NewNotificationsManager is looked up in component's Koin
 * scope each time invoke runs.
 */
class MainActivityInjectNewNotificationsManager(private val component: ComponentCallbacks) :
    () -> NewNotificationsManager {
    override operator fun invoke(): NewNotificationsManager {
        return ApiErrorMapper.getKoinScope(component).b<NewNotificationsManager>(
            null,
            NewNotificationsManager::class,
            null
        )
    }
}
