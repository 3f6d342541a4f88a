/*
 * Hosts the payment content fragment in a Robolectric activity against a local backend and checks
 * the list its adapter ends up with. The test signs up a client and stores its id under USER_ID.
 * It then starts Koin with the payment module plus a preference storage, a Retrofit on the
 * backend's URL and a log manager built from that Retrofit, all before the fragment is added.
 * After that it alternates between draining the main looper and short sleeps until the adapter has
 * items, then checks the first, last and cash rows.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.ui.paymentContent

import ah.PaymentListItem
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.PreferenceStorage
import backend.Backend
import backend.Sessions
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.di.paymentModule
import com.zenvinia.mytaxi.navigationFragments.ui.paymentNew.adapter.PaymentTypeAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import logger.LoggerApi
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager

/** The payment list shows the backend's payment types for the rider, cash selected, add-card last. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentContentFragmentTest {

    /**
     * One backend per test instance, which JUnit creates anew for each test; tearDown stops it.
     */
    private val backend = Backend.start(0)

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun cashRowIsSelectedAndAddCardComesLast() {
        val context = RuntimeEnvironment.getApplication()
        val clientId = Sessions.signUp(backend, "998904445566")[0]
        val prefs = context.getSharedPreferences("payment_content_test", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the id is stored before the fragment starts loading.
        prefs.edit().putString("USER_ID", clientId).commit()
        startKoin {
            androidContext(context)
            modules(paymentModule, module {
                single { PreferenceStorage(prefs) }
                // Declared as a single, so the log manager's get<Retrofit>() receives this same
                // instance.
                single { Retrofit.Builder().baseUrl(backend.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build() }
                single { LogManager(context, get<Retrofit>().create(LoggerApi::class.java), LoggerCollector(context)) }
            })
        }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PaymentContentFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.rvContents).adapter as PaymentTypeAdapter
        // Up to 300 passes with 10 ms sleeps, about 3 seconds. The looper is drained before the
        // count check, so work already posted is seen without a sleep. return@repeat ends only the
        // current pass, so the remaining passes still run, each draining the looper and returning
        // at once.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (adapter.itemCount > 0) return@repeat
            Thread.sleep(10)
        }

        val items = adapter.currentList
        // items.toString() is the failure message, so a wrong order prints the whole list.
        assertTrue(items.toString(), items.first() is PaymentListItem.Cash && items.first().selected)
        assertTrue(items.last() is PaymentListItem.AddCard)
        // Exactly one cash row, and it is verified; a second cash row or an unverified one fails
        // this check.
        assertEquals(listOf(true), items.filterIsInstance<PaymentListItem.Cash>().map { it.paymentType.isVerified })
    }
}
