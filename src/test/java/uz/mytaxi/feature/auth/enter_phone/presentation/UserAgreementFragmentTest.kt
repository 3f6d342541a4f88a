/*
 * Checks that the user agreement fragment, added to a themed activity without any Koin setup,
 * loads a fixed address into its web view with JavaScript turned on.
 */
package uz.mytaxi.feature.auth.enter_phone.presentation

import android.app.Application
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.zenvinia.mytaxi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-up's user agreement opens the agreement page in its web view, scripts on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserAgreementFragmentTest {

    @Test
    fun theAgreementPageIsLoaded() {
        // The theme must be set before setup(), because setup() runs onCreate, where the window
        // takes its theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = UserAgreementFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val web = fragment.requireView().findViewById<WebView>(R.id.user_agreement_web_view)
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so this checks what
        // was requested, not that a page rendered.
        assertEquals("https://rides.example/agreement/", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
    }
}
