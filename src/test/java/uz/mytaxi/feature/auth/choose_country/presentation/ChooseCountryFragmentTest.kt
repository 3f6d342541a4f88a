/*
 * Runs ChooseCountryFragment in a bare FragmentActivity, with Koin supplying a store factory, two
 * countries and a router that records each openPhoneNumber call into opened. showScreen starts
 * Koin and adds the fragment, so each test needs Koin stopped beforehand, which tearDown does.
 * Rows are tapped by binding a fresh view holder straight from the adapter and clicking its item
 * view, not by finding laid-out rows. The second test detaches and reattaches the fragment to
 * rebuild its view and expects one tap to still give exactly one navigation.
 */
package uz.mytaxi.feature.auth.choose_country.presentation

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.model.Country
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.zenvinia.mytaxi.R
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
import settings.ItemSource
import ui.adapters.ChooseCountryRouter
import uz.mytaxi.feature.auth.choose_country.di.ChooseCountry
import uz.mytaxi.shared.di.Shared

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseCountryFragmentTest {

    /**
     * Each entry is the dial code and flag name joined by a space; JUnit makes a new test instance
     * per test, so the list starts empty each time.
     */
    private val opened = mutableListOf<String>()

    @After
    fun tearDown() {
        // Stops the Koin started in showScreen so the next test's startKoin does not fail on an
        // already-started context.
        stopKoin()
    }

    private fun showScreen(): Pair<FragmentActivity, ChooseCountryFragment> {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The inline module supplies the store factory, the country list and a router that
            // records navigation instead of moving between screens.
            modules(Shared.module, ChooseCountry.module, module {
                single<StoreFactory> { DefaultStoreFactory() }
                // A factory builds a new source on each resolution, but every one returns the same
                // two countries.
                factory<ItemSource> {
                    object : ItemSource {
                        override suspend fun loadItems() = listOf(
                            Country("Uzbekistan", "+998", "UZ"),
                            Country("Kazakhstan", "+7", "KZ"),
                        )
                    }
                }
                single<ChooseCountryRouter> {
                    object : ChooseCountryRouter {
                        override fun openPhoneNumber(countryCode: String, flagName: String) { opened += "$countryCode $flagName" }
                        override fun goBack() = Unit
                    }
                }
            })
        }
        // setup drives the activity to resumed, so the fragment added next moves straight up to
        // resumed too.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ChooseCountryFragment()
        // commitNow runs the transaction synchronously, so the view exists on return; work posted
        // by the fragment may still be queued, hence idle.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity to fragment
    }

    private fun tapCountry(fragment: ChooseCountryFragment, name: String) {
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.countryRecycler)
        val adapter = recycler.adapter as ui.adapters.CountryNotificationAdapter
        // Finds the adapter position of the named country. The list also holds letter headers, so
        // this is not the country's index among countries, and first throws if the name is absent.
        val row = (0 until adapter.itemCount).first { (adapter.currentList[it] as? Country)?.name == name }
        // Binding a new holder avoids relying on RecyclerView layout under Robolectric; the click
        // runs whatever the adapter attached while binding this row.
        val holder = adapter.createViewHolder(recycler, adapter.getItemViewType(row))
        adapter.bindViewHolder(holder, row)
        holder.itemView.performClick()
        idle()
    }

    @Test
    fun theCountriesAreListedAndATappedOneOpensThePhoneNumberWithItsCode() {
        val (_, fragment) = showScreen()
        // Search and Clear show their word art whole: no side padding narrows it.
        for (id in listOf(R.id.searchImage, R.id.clearTextImage)) {
            val image = fragment.requireView().findViewById<ImageView>(id)
            assertTrue(image.drawable is BitmapDrawable)
            // Usable width is the layout width minus both side paddings, and it must reach the
            // bitmap's intrinsic width: for example a width of 48 with 12 on each side leaves 24,
            // so a 30-wide bitmap would fail.
            assertTrue(image.layoutParams.width - image.paddingLeft - image.paddingRight >= image.drawable.intrinsicWidth)
        }
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.countryRecycler)
        val adapter = recycler.adapter as ui.adapters.CountryNotificationAdapter
        val rows = (0 until adapter.itemCount).map { adapter.currentList[it] }
        // Only Country rows are counted; the letter header rows in the same list are left out.
        assertEquals(2, rows.count { it is Country })

        tapCountry(fragment, "Uzbekistan")
        // One tap on Uzbekistan reaches the router exactly once with its dial code and flag name.
        assertEquals(listOf("+998 UZ"), opened)
    }

    @Test
    fun aListShownAgainOpensATappedCountryOnce() {
        val (activity, fragment) = showScreen()
        // Coming back to the list makes its view anew, as a return from the next screen does.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        idle()

        tapCountry(fragment, "Kazakhstan")
        // A tap handled by both the old and the new view would show up here as two entries.
        assertEquals(listOf("+7 KZ"), opened)
    }

    private fun idle() {
        // The main looper is paused under Robolectric; each round runs posted work, and the 10 ms
        // sleeps give work on other threads time to post back, about 300 ms of sleep over 30
        // rounds.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }
}
