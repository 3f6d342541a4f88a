/*
 * Koin module for remote feature flags: a single RemoteFeatureManager built on the default
 * FirebaseRemoteConfig instance is shared by FeatureFlags and by the TimeSettings binding.
 */
package uz.mytaxi.feature.flag.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.featureflags.FeatureFlags
import app.featureflags.TimeSettings
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import uz.mytaxi.feature.flag.RemoteFeatureManager

object FeatureFlag {
    val module: Module = module {
        single {
            RemoteFeatureManager(FirebaseRemoteConfig.getInstance())
        }
        single {
            FeatureFlags(
                androidContext(),
                get<RemoteFeatureManager>()
            )
        }
        // Resolves the already-created singleton manager rather than building a new one, so
        // TimeSettings and FeatureFlags share one remote-config state.
        single<TimeSettings> { get<RemoteFeatureManager>() } bind TimeSettings::class

    }
}
