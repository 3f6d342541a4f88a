/*
 * Drives AddPromoCodeViewModel through a Retrofit promo API against a local backend and an
 * in-memory Room database. The view model is given only UserPreferences; its PromoCodeApi is
 * registered in Koin as an AddPromoCodeRepository over a PromoCodeManager that holds the DAO and
 * the API. Koin must therefore be started before the view model is built. After verifyPromocode,
 * the test polls the manager until the code exists in the database, then checks the view model's
 * state and that the stored code is active.
 */
package uz.mytaxi.feature.promocode.viewmodel

import android.content.Context
import android.os.Looper
import androidx.room.Room
import app.promo.api.PromocodeApi
import backend.Backend
import backend.Sessions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.UserPreferences
import promocodedata.PromoCodeApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uz.mytaxi.core.database.MyTaxiDatabase
import uz.mytaxi.core.util.SharedPreferenceHelper
import uz.mytaxi.feature.promocode.manager.ErrorMessageManager
import uz.mytaxi.feature.promocode.manager.PromoCodeManager
import uz.mytaxi.feature.promocode.repository.AddPromoCodeRepository
import yq.PromoResult

/** Adding a promo code: the server confirms it and it is kept as the active code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddPromoCodeViewModelTest {

    private val backend = Backend.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(context, MyTaxiDatabase::class.java).build()

    @After
    fun stop() {
        // Koin, the database and the backend are released after every test, in that order.
        stopKoin()
        database.close()
        backend.stop()
    }

    @Test
    fun aKnownCodeIsActivatedAndStored() {
        // The client id is stored under USER_ID, where the view model's UserPreferences reads it.
        val clientId = Sessions.signUp(backend, "998907654321")[0]
        val prefs = context.getSharedPreferences("promo_test", Context.MODE_PRIVATE)
        prefs.edit().putString("USER_ID", clientId).commit()
        val api = Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(PromocodeApi::class.java)
        val manager = PromoCodeManager(database.promoCodeDao(), api)
        startKoin {
            modules(module {
                single<PromoCodeApi> { AddPromoCodeRepository(manager, ErrorMessageManager(database.errorMessageDao())) }
            })
        }
        val viewModel = AddPromoCodeViewModel(UserPreferences(SharedPreferenceHelper(prefs)))

        viewModel.verifyPromocode("WELCOME")
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // runBlocking calls the suspending lookup inside the polling loop. Once the code is
            // stored, the remaining passes skip their sleep.
            if (runBlocking { manager.checkPromoCodeExistence("WELCOME") }) return@repeat
            Thread.sleep(10)
        }

        assertEquals(PromoResult.Activating, viewModel.promoState.value)
        // isActive is compared with true, so a null flag fails just as false does. !! fails if the
        // code was never stored.
        assertTrue(runBlocking { manager.getPromoCode("WELCOME") }!!.isActive == true)
    }
}
