/*
 * Function object that, on each invocation, resolves NewNotificationsManager from the component's
 * Koin container with no qualifier or parameters; Koin throws if no matching definition is
 * registered.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.mvvm.notification.manager.NewNotificationsManager
import org.koin.android.ext.android.getKoin

class MainActivityInjectNewNotificationsManager(private val component: ComponentCallbacks) :
    () -> NewNotificationsManager {
    override operator fun invoke(): NewNotificationsManager {
        return component.getKoin().get<NewNotificationsManager>(NewNotificationsManager::class, null, null)
    }
}
