/*
 * Checks that the Koin network module builds Retrofit instances whose base URLs come from the
 * app's default shared preferences. Both endpoints are stored before Koin starts, so they are
 * present whenever the module reads them. The named retrofit gets the first key, the unqualified
 * Retrofit resolves to the very same object, and mock_retrofit gets the second key.
 */
package uz.mytaxi.core.network.di

import android.app.Application
import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import uz.mytaxi.shared.di.Shared

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreNetworkTest {

    @After
    fun tearDown() {
        // Koin's global context outlives a test in the same process; stopping it lets the next
        // test call startKoin without an already-started error.
        stopKoin()
    }

    @Test
    fun theServicesReachTheStoredEndpoints() {
        val context = RuntimeEnvironment.getApplication()
        // packageName_preferences is the file name that PreferenceManager uses for default
        // preferences, and commit writes synchronously, so the values exist before Koin resolves
        // anything.
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE).edit()
            .putString("environment_endpoint", "http://127.0.0.1:8080/")
            .putString("mock_environment_endpoint", "http://127.0.0.1:8081/")
            .commit()
        startKoin {
            androidContext(context)
            modules(Shared.sharedModule, CoreNetwork.coreNetworkModule)
        }
        val koin = GlobalContext.get()

        val retrofit = koin.get<Retrofit>(named("retrofit"))
        assertEquals("http://127.0.0.1:8080/", retrofit.baseUrl().toString())
        // Services created without a qualifier share it.
        assertSame(retrofit, koin.get<Retrofit>())
        // The two endpoints differ only in port, so a mix-up between the two keys shows here as
        // 8080 instead of 8081.
        assertEquals("http://127.0.0.1:8081/", koin.get<Retrofit>(named("mock_retrofit")).baseUrl().toString())
    }
}
