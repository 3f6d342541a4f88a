/*
 * Robolectric tests for the debt-payment fragment, run against a local Backend. Each test signs a
 * rider up through Sessions, wires the app with AppGraph.start, adds the fragment to a bare
 * AppCompatActivity with a debtAmount argument, and drains the main looper before reading views.
 * The first test binds a card over plain OkHttp through post, feeds the view model's cards answer
 * back by hand, and gathers the card list's texts with textsOf. The second test drives the view
 * model's isLoading flag directly. After each test, stop ends Koin and the backend so the next
 * test can start both again.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.debt

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.debt.PayDebtViewModel
import app.debt.UserCardsCallback
import backend.AppGraph
import backend.Backend
import backend.Sessions
import com.google.gson.JsonParser
import com.zenvinia.mytaxi.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import utils.NumberUtils

/** The debt screen shows the amount it is opened with and the rider's bound card from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayDebtFragmentTest {
    /**
     * A new backend for each test instance; its baseUrl() is the root that post builds its
     * requests on.
     */
    private val backend = Backend.start(0)
    /**
     * Plain HTTP client for the card-binding calls, which go straight to the backend and not
     * through the app.
     */
    private val http = OkHttpClient()

    @After
    fun stop() {
        // Stops the global Koin context left running by the test, so the next test can start a new
        // one.
        stopKoin()
        backend.stop()
    }

    @Test
    fun theAmountAndTheBoundCardAreShown() {
        // signUp returns a list; its first entry is used as the client id that the card is saved
        // under.
        val session = Sessions.signUp(backend, "998901112255")
        // The card is bound before AppGraph.start, so it is already on the rider's account when
        // the screen asks for cards. Its last four digits, 9876, are what the first assertion
        // looks for.
        bindCard(session[0], "8600123412349876")
        AppGraph.start(backend, session)

        // setup() takes the activity through create, start and resume, so the fragment can be
        // added at once.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The amount is passed as text; the screen must show it as NumberUtils.format(15000)
        // inside the cost_in_som string.
        val fragment = PayDebtFragment().apply { arguments = bundleOf("debtAmount" to "15000") }
        // commitNow attaches the fragment synchronously, so its view and view model exist on the
        // next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Off a device Retrofit answers on its own thread, where LiveData refuses values: the
        // screen's cards request is repeated here and its answer handed to the screen's callback
        // on the main thread, as Retrofit does on Android.
        val viewModel = ViewModelProvider(fragment).get(PayDebtViewModel::class.java)
        // The request is built from the view model's own data source, so it carries the same
        // stored user id the screen used.
        val call = viewModel.dataSource.dataApi.getCards(viewModel.dataSource.settings.getUserId())
        // Robolectric runs the test on the main thread, so execute() blocks here and the
        // callback's LiveData writes are accepted.
        UserCardsCallback(viewModel).onResponse(call, call.execute())
        // Runs the posted work, so the list adapter receives the cards and binds its rows.
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewCards)
        // Collects the text of every TextView in every row at any depth, so the assertion does not
        // depend on the row layout's ids.
        val texts = (0 until list.childCount).flatMap { textsOf(list.getChildAt(it)) }

        // The failure message is the whole list of texts, so a failed run shows what the rows
        // actually held.
        assertTrue(texts.toString(), texts.any { "9876" in it })
        // The expected text uses the same string resource and formatter as the screen, so it
        // matches whatever locale the resources resolve to.
        assertEquals(activity.getString(R.string.cost_in_som, NumberUtils.format(15000)),
            fragment.requireView().findViewById<TextView>(R.id.tvDebtAmount).text.toString())
    }

    @Test
    fun aLoadThatEndsBeforeItsDialogIsUpLeavesNoDialog() {
        // No card is bound here; this test only checks the loading dialog.
        AppGraph.start(backend, Sessions.signUp(backend, "998901112266"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PayDebtFragment().apply { arguments = bundleOf("debtAmount" to "15000") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Lets the screen's own first load run to its end before the flag is driven by hand.
        shadowOf(Looper.getMainLooper()).idle()
        // isLoading is written directly, so it must be a mutable LiveData that the screen observes
        // to show and hide its dialog.
        val loading = ViewModelProvider(fragment).get(PayDebtViewModel::class.java).isLoading
        // Starts from a settled, not-loading state, so only the true/false pair below matters.
        loading.value = false
        shadowOf(Looper.getMainLooper()).idle()

        // A quick answer: the load ends while the dialog's show is still pending.
        loading.value = true
        // Both values are set before the looper runs, so the hide arrives while the dialog's show
        // is still queued.
        loading.value = false
        shadowOf(Looper.getMainLooper()).idle()

        // Passes only if a hide that arrives before the show has run still leaves no dialog
        // fragment under that tag.
        assertNull(fragment.childFragmentManager.findFragmentByTag("loading_dialog_fragment"))
    }

    /**
     * Walks the tree depth first. A TextView gives its text, a ViewGroup gives its children's
     * texts in order, and any other view gives nothing.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The card processor's create, code and verify steps, then the card is saved to the rider. */
    private fun bindCard(clientId: String, number: String) {
        // Creates the card; the token at result.card.token identifies it in every later step.
        val created = post("", """{"method":"cards.create","params":{"card":{"number":"$number","expire":"0930"}}}""")
        val token = created.getAsJsonObject("result").getAsJsonObject("card").get("token").asString
        post("", """{"method":"cards.get_verify_code","params":{"token":"$token"}}""")
        // The verification code is read straight from the backend's recorded state, keyed
        // card:<token>.
        val code = backend.state().codes["card:$token"]
        post("", """{"method":"cards.verify","params":{"token":"$token","code":"$code"}}""")
        // Saves the verified token to the client id from signUp; this is the card the screen later
        // lists.
        post("v1/paycom/clients/$clientId/cards", """{"token":"$token"}""")
    }

    /**
     * Posts the JSON, closes the response through use, and parses the body as a JSON object. A
     * missing body or a non-object answer throws and fails the test.
     */
    private fun post(path: String, json: String) = http.newCall(
        Request.Builder().url(backend.baseUrl() + path).post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
}
