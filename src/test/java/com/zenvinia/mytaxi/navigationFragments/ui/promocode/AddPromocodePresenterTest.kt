/*
 * Tests the promo-code presenter against a local backend, using the app's own module to build the
 * settings, Retrofit, API and payment manager after the database helper is set. A recording view
 * collects the presenter's callbacks as words. The test first verifies a code and polls until it
 * is stored or refused. It then lists the code through the view model and verifies it again to get
 * the already-exists callback.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.promocode

import android.os.Looper
import backend.Backend
import backend.Sessions
import com.zenvinia.mytaxi.activity.payment.promocode.PromocodeDialogContract
import com.zenvinia.mytaxi.db.HelperFactory
import com.zenvinia.mytaxi.module.TaxiModule
import com.zenvinia.mytaxi.util.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Adding a promo code: the server accepts it, it is saved, the list shows it; a second add is refused locally. */
@RunWith(RobolectricTestRunner::class)
class AddPromocodePresenterTest {
    private val backend = Backend.start(0)

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    /**
     * Records each callback as a word, in order, so the test can compare the exact sequence;
     * loading changes are not recorded.
     */
    private class View : PromocodeDialogContract.View {
        val events = ArrayList<String>()
        override fun showLoading(show: Boolean) {}
        override fun onSuccess() { events += "success" }
        override fun showError(throwable: Throwable) { events += "error" }
        override fun showAlreadyExist() { events += "exists" }
    }

    @Test
    fun acceptedCodeIsSavedAndListed() {
        val context = RuntimeEnvironment.getApplication()
        // Set before any promo-code storage below is used.
        HelperFactory.setHelper(context)
        val module = TaxiModule(context)
        val settings = Settings(module.provideSharedPreferences())
        // The endpoint and the session are stored in settings before Retrofit is provided from
        // them.
        settings.setEndpoint(backend.baseUrl())
        val session = Sessions.signUp(backend, "+998901234567")
        settings.setUserId(session[0])
        settings.saveUserToken(session[1])
        val manager = module.providePaymentManager(settings, module.provideDataApi(module.provideRetrofit(settings)))
        // Cleared so a code stored earlier cannot make the first add report exists.
        manager.deleteAllPromocodes()
        val view = View()
        AddPromocodePresenter(view, manager).verifyPromocode("sale10")
        // A ten-second deadline for the poll below.
        val until = System.currentTimeMillis() + 10_000
        // The answer may arrive off the main thread: wait until the code is stored (or refused).
        while (!("error" in view.events || manager.checkIsExistPromocode("sale10")) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Exactly one callback, and it is success; an extra error or exists makes the lists
        // differ.
        assertEquals(listOf("success"), view.events)

        val listed = PromocodeViewModel(manager).getListPromocodes()
        // Draining the looper lets the LiveData value posted by the view model be set before value
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("sale10"), listed.value!!.map { it.name })

        // The code is stored by now, so this add is refused as soon as the call returns, without
        // waiting on the network: exists is already the last event.
        AddPromocodePresenter(view, manager).verifyPromocode("sale10")
        assertTrue(view.events.last() == "exists")
    }
}
