/*
 * Boots the manifest's application class under Robolectric, with no application override in
 * @Config. It then resolves each listed type from the global Koin container, and a missing binding
 * fails with that type's simple name. Koin is stopped after each test because its global context
 * would otherwise still be running when the next test in the same process starts it again.
 */
package com.zenvinia.mytaxi.application

import api.repository.UserRepository
import api2.SessionService
import app.common.PreferenceStorage
import app.featureflags.TimeSettings
import com.zenvinia.mytaxi.mvvm.user.manager.NewUserManager
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.AppPreferences
import uz.mytaxi.logger.manager.LogManager

/** The start: Android creates App from the manifest, and its Koin graph serves what the launcher asks for. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun appStartsAndServesTheLaunchersDependencies() {
        val app = RuntimeEnvironment.getApplication()
        // The static instance must be the same object Robolectric created, not a second App.
        assertSame(app, App.instance)
        val koin = GlobalContext.get()
        listOf(
            SessionService::class, LogManager::class, NewUserManager::class, TimeSettings::class,
            PreferenceStorage::class, AppPreferences::class, UserRepository::class
        ).forEach { assertNotNull(it.simpleName, koin.get<Any>(it)) }
    }
}
