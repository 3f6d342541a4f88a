/*
 * Declares the app-wide Koin singletons: one private SharedPreferences file, handed through get()
 * to the helper and the preference stores, plus providers built from the Android context Koin was
 * started with.
 */
package uz.mytaxi.shared.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import preferences.AppPreferences
import preferences.CorporateCompanyPreferences
import preferences.PaymentPreferences
import preferences.UserPreferences
import provider.AppContextProvider
import provider.ContextProviderKey
import resources.ResourceManager
import uz.mytaxi.core.util.SharedPreferenceHelper

object Shared {
    /** The name App lists this module under. */
    val module get() = sharedModule

    val sharedModule = module {
        single {
            val context = androidContext()
            // Named packageName_preferences, the file the platform's default shared preferences
            // use, so both routes read and write the same store.
            context.getSharedPreferences(
                "${context.packageName}_preferences",
                Context.MODE_PRIVATE
            )
        }
        single { SharedPreferenceHelper(get()) }
        single { AppPreferences(get()) }
        single { UserPreferences(get()) }
        single { CorporateCompanyPreferences(get()) }
        // bind registers this same instance under ContextProviderKey too, so requests for either
        // type get one object.
        single { AppContextProvider(androidContext()) } bind ContextProviderKey::class
        single { PaymentPreferences(get()) }
        // Texts for the stores and executors that hold no context.
        single { ResourceManager(androidContext()) }
    }
}
