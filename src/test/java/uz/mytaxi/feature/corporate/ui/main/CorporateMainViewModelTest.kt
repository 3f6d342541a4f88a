/*
 * Checks that the company header receives the name and balance the backend holds for a newly
 * registered corporate client. Koin is built from the shared, network and corporate modules plus a
 * log manager, and the endpoint preference points at the backend. The test registers and verifies
 * a user and then a company through the app's Retrofit APIs. It then asks the Koin-built view
 * model for that company and polls its results until a value lands.
 */
package uz.mytaxi.feature.corporate.ui.main

import android.app.Application
import android.os.Looper
import app.corporate.navigation.CorporateMainViewModel
import app.ui.counter.HeaderView
import backend.Backend
import com.google.gson.JsonObject
import com.zenvinia.mytaxi.api.newApi.OtherApi
import com.zenvinia.mytaxi.api.newApi.UserApi
import data.dto.Company
import org.json.JSONObject
import logger.LoggerApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.AppPreferences
import retrofit2.Retrofit
import uz.mytaxi.core.network.di.CoreNetwork
import uz.mytaxi.feature.corporate.di.Corporate
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager
import uz.mytaxi.shared.di.Shared

/** The corporate main screen's company header, as the corporate module builds its view model, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CorporateMainViewModelTest {

    private val backend = Backend.start(0)
    /**
     * Koin starts in a property initializer, so each test instance starts its own graph, and JUnit
     * makes one instance per test method. tearDown's stopKoin is what lets the next instance start
     * Koin again without an already-started error.
     */
    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(
            Shared.sharedModule, CoreNetwork.coreNetworkModule, Corporate.module,
            // The log manager the repository takes, as the app module makes it.
            module { single { LogManager(androidContext(), get<Retrofit>().create(LoggerApi::class.java), LoggerCollector(androidContext())) } }
        )
    }.koin

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theCompanysNameAndBalanceReachTheHeader() {
        // The endpoint is set before Retrofit and the view model are taken from Koin, so anything
        // built afterwards can read the backend's address.
        koin.get<AppPreferences>().environmentEndpoint = backend.baseUrl()
        val retrofit = koin.get<Retrofit>()
        val users = retrofit.create(UserApi::class.java)
        users.register("998905550022").execute()
        // The verification code is the one the backend recorded for this phone in its state. The
        // id in the response body becomes the client id in the company registration call.
        val id = users.verify("password", "998905550022", "998905550022", backend.state().codes["998905550022"], null, null)
            .execute().body()!!.id.toString()
        val company = JsonObject().apply { addProperty("company_name", "Acme") }
        // The raw body is parsed as JSON, and its corp_id is the id the view model is asked to
        // load.
        val corp = JSONObject(retrofit.create(OtherApi::class.java).corporateClientReg(id, company).execute().body()!!.string())
            .getInt("corp_id")

        val viewModel = koin.get<CorporateMainViewModel>()
        viewModel.getCompanyInfo(corp)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 000 ms in 50 ms steps, idling the main looper so posted results reach
        // the live data. If nothing arrives, the cast below fails on null.
        while (viewModel.results.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val header = viewModel.results.value as HeaderView.Success<Company>
        assertEquals("Acme", header.data.name)
        assertEquals(1_000_000, header.data.balance)
    }
}
