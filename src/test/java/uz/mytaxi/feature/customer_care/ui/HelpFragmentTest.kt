/*
 * Checks the help screen's list rows: the call row opens the dialer, and a log report sent while
 * the activity is stopped still removes its progress dialog. Each test starts the app graph
 * against the backend, loads the customer care module, and hosts HelpFragment in a themed
 * activity. It then lays out the RecyclerView by hand so the rows get view holders before they are
 * tapped.
 */
package uz.mytaxi.feature.customer_care.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.AppGraph
import backend.Backend
import backend.Sessions
import com.zenvinia.mytaxi.dialog.ProgressDialogFragment
import com.zenvinia.mytaxi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uz.mytaxi.feature.customer_care.di.CustomerCare

/** The help screen's options: tapping the call row dials the support number; the report row sends the logs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpFragmentTest {
    private val backend = Backend.start(0)

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theCallOptionDialsTheSupportNumber() {
        // No sign-up result is passed here, unlike the report test, which signs a rider up first.
        AppGraph.start(backend, null)
        // loadKoinModules adds the customer care module to the Koin that AppGraph.start already
        // runs.
        loadKoinModules(CustomerCare.module)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = HelpFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvHelp)
        shadowOf(Looper.getMainLooper()).idle()
        // Without measure and layout, findViewHolderForAdapterPosition returns null. The 1000 ×
        // 2000 bounds leave room for all four rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        // The rows are chat, call, telegram, report.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The activity shadow records the dial intent instead of launching a dialer.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:" + activity.getString(R.string.support_center_phone), dial.data.toString())
    }

    @Test
    fun aReportAnsweredWhileTheAppIsAwayClosesItsProgress() {
        AppGraph.start(backend, Sessions.signUp(backend, "+998907770055"))
        loadKoinModules(CustomerCare.module)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val manager = controller.get().supportFragmentManager
        val fragment = HelpFragment()
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvHelp)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        // The rider taps the report row and leaves the app before the stand-in answers.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // Stopping the activity right after the tap means the backend's answer arrives while the
        // screen is not started.
        controller.pause().stop()
        val tag = ProgressDialogFragment::class.java.name
        assertNotNull(manager.findFragmentByTag(tag))
        // Waits up to 200 × 25 ms while the dialog is still shown. The absence check comes only
        // after resuming, so a dismissal carried out on return also passes.
        repeat(200) { if (manager.findFragmentByTag(tag) != null) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }

        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.findFragmentByTag(tag))
    }
}
