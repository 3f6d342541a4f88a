/*
 * Runs the name entry screen inside a bare activity, with Koin holding the shared and screen
 * modules plus two test bindings. One binding is a comment sender that records what it gets and
 * always succeeds; the other is a router that counts how often the app's start screen is opened.
 * showScreen() both starts Koin and adds the fragment, so each test calls it exactly once, and
 * tearDown() stops Koin. One test checks the normal flow. The other detaches and reattaches the
 * fragment to rebuild its view, then checks that a single Next tap still opens the start screen
 * once.
 */
package uz.mytaxi.feature.auth.user_name.presentation

import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import api.comment.CommentSender
import com.zenvinia.mytaxi.R
import entername.EnterNameRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import uz.mytaxi.feature.auth.user_name.di.EnterName
import uz.mytaxi.shared.di.Shared

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnterNameFragmentTest {

    /**
     * Each string the fake sender received.
     */
    private val sent = mutableListOf<String>()
    /**
     * Counts how many times the router opened the start screen; a count is used instead of a flag
     * so that a double navigation shows up as 2.
     */
    private var openedStart = 0

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun showScreen(): Pair<FragmentActivity, EnterNameFragment> {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Shared.module, EnterName.module, module {
                factory<CommentSender> {
                    object : CommentSender {
                        override suspend fun sendComment(comment: String): Result<Boolean> {
                            sent += comment
                            return Result.success(true)
                        }
                    }
                }
                single<EnterNameRouter> {
                    object : EnterNameRouter {
                        override fun openStartActivity() { openedStart++ }
                        /**
                         * Back navigation is not checked here, so this does nothing.
                         */
                        override fun goBack() = Unit
                    }
                }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EnterNameFragment()
        // commitNow adds the fragment synchronously, so requireView() works as soon as this
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun aTypedNameEnablesNextAndNextSendsItAndOpensTheApp() {
        val (_, fragment) = showScreen()
        val root = fragment.requireView()
        val next = root.findViewById<TextView>(R.id.button_next)
        idle()
        // With the field empty, Next starts disabled.
        assertFalse(next.isEnabled)

        // The trailing space is part of the input; the sent value checked below has it trimmed.
        root.findViewById<EditText>(R.id.edit_name).setText("Alisher ")
        idle()
        assertTrue(next.isEnabled)

        next.performClick()
        idle()
        // The name arrives at the sender trimmed.
        assertEquals(listOf("Alisher"), sent)
        assertEquals(1, openedStart)
    }

    @Test
    fun aScreenShownAgainOpensTheAppOnce() {
        val (activity, fragment) = showScreen()
        // The view is made anew while the screen stays, as on a return to it.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        idle()
        val root = fragment.requireView()
        root.findViewById<EditText>(R.id.edit_name).setText("Alisher")
        idle()
        root.findViewById<TextView>(R.id.button_next).performClick()
        idle()
        // One tap after the rebuild gives exactly one navigation.
        assertEquals(1, openedStart)
    }

    private fun idle() {
        // Thirty rounds of running the main looper with short sleeps let background work post its
        // results back before the assertions.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }
}
