/*
 * Builds the payment store by hand, without Koin, against a local backend and checks its state
 * once it has loaded. openStore signs up a rider, records the id under USER_ID, and wires
 * MainPaymentStoreImpl from a DefaultStoreFactory, an executor over preferences, a Retrofit
 * payment API and resources, and the reducer. It then pumps the main looper until the state's
 * contents are non-empty. One test checks a new rider's defaults. The other selects a position and
 * expects loading to end with cash still listed.
 */
package uz.mytaxi.feature.payment.main.store

import android.content.Context
import android.os.Looper
import app.payment.api.PaymentMethodsApi
import backend.Backend
import backend.Sessions
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.main.PaymentIntent
import payment.main.PaymentStateReducer
import preferences.PaymentPreferences
import preferences.UserPreferences
import resources.ResourceManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uz.mytaxi.core.util.SharedPreferenceHelper
import uz.mytaxi.feature.payment.main.model.PaymentItem

/** The payment screen's store lists the rider's ways to pay as the server answers them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainPaymentStoreTest {

    private val backend = Backend.start(0)

    @After
    fun stop() = backend.stop()

    /**
     * The application context backs both the shared preferences and the ResourceManager.
     */
    private val context = RuntimeEnvironment.getApplication()

    /** The payment store of a newly signed-up rider, once it shows the ways to pay. */
    private fun openStore(): MainPaymentStoreImpl {
        val clientId = Sessions.signUp(backend, "998901234567")[0]
        val prefs = context.getSharedPreferences("payment_test", Context.MODE_PRIVATE)
        prefs.edit().putString("USER_ID", clientId).commit()
        val helper = SharedPreferenceHelper(prefs)
        val api = Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(PaymentMethodsApi::class.java)

        val store = MainPaymentStoreImpl(
            DefaultStoreFactory(),
            MainPaymentExecutor(UserPreferences(helper), PaymentPreferences(helper), api, ResourceManager(context)),
            PaymentStateReducer(),
        )
        // Each pass runs queued main-thread work so the store can take in the server's answer. The
        // 10 ms sleep is skipped once contents are non-empty, keeping total sleep under about 3 s.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (store.state.contents.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }
        return store
    }

    @Test
    fun aNewRiderPaysCashAndIsOfferedCashback() {
        val store = openStore()
        val contents = store.state.contents
        // single() fails unless there is exactly one cash item, so a duplicated cash row also
        // fails here.
        val cash = contents.filterIsInstance<PaymentItem.Cash>().single()
        assertTrue(cash.isSelected)
        // Cashback is not spent before the bonus form's birth date and gender: the row that
        // activates it takes the switch's place.
        assertTrue(contents.contains(PaymentItem.Row.Spacer.instance))
        assertTrue(contents.none { it is PaymentItem.Row.SwitchItem })
        // A freshly signed-up rider has no debt, and once the contents are loaded the shimmer is
        // hidden.
        assertEquals(0, store.state.debtAmount)
        assertEquals(false, store.state.isShimmerVisible)
        store.dispose()
    }

    @Test
    fun aCardTheServerNoLongerHoldsEndsTheLoading() {
        val store = openStore()
        // This rider has bound no card, so the selected position cannot refer to a card the server
        // holds. The loop then waits for isLoading to clear.
        store.accept(PaymentIntent.PositionSelected(4242))
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!store.state.isLoading) return@repeat
            Thread.sleep(10)
        }

        assertFalse(store.state.isLoading)
        assertTrue(store.state.contents.any { it is PaymentItem.Cash })
        store.dispose()
    }
}
