/*
 * Checks that the feature flag module hands out one RemoteFeatureManager, also bound as
 * TimeSettings, whose readings come from the remote config. The defaults are set on the
 * FirebaseRemoteConfig instance before Koin starts. With no fetch, the values read are these
 * defaults.
 */
package uz.mytaxi.feature.flag.di

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.featureflags.TimeSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uz.mytaxi.feature.flag.RemoteFeatureManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureFlagTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theModuleHandsOutOneManagerThatReadsTheRemoteKeys() {
        FirebaseRemoteConfig.getInstance().setDefaults(
            mapOf<String, Any>(
                "normal_car_moving_duration_android" to 900L,
                "is_driver_path_enabled" to true,
            )
        )
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(FeatureFlag.module)
        }
        val koin = GlobalContext.get()

        val manager = koin.get<RemoteFeatureManager>()
        // assertSame holds only if both types resolve to the same single instance.
        assertSame(manager, koin.get<TimeSettings>())
        // The interval matches the long default, and isEnabled matches the true boolean default.
        assertEquals(900L, manager.getInterval())
        assertTrue(manager.isEnabled())
        // A key the config does not hold reads as off.
        assertFalse(manager.isPaused())
    }
}
