/*
 * Shows NotSupportedGeozoneDialog in an AppCompat activity and compares its title and button text
 * with the string resources.
 */
package app.ui.sheets

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenvinia.mytaxi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The order screen's sheet for a pickup outside the service area opens with its message and the pickup button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotSupportedGeozoneDialogTest {
    @Test
    fun opensWithItsMessageAndThePickupButton() {
        // The theme is set on the activity through the controller before setup runs the lifecycle,
        // so it is in place when the views inflate.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val sheet = NotSupportedGeozoneDialog()
        sheet.show(activity.supportFragmentManager, "NotSupportedGeozoneDialog")
        // Idling the main looper lets the show transaction commit, after which requireView returns
        // the sheet's view.
        shadowOf(Looper.getMainLooper()).idle()

        val view = sheet.requireView()
        assertEquals(activity.getString(R.string.geozone_title), view.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(activity.getString(R.string.enter_pickup_location), view.findViewById<TextView>(R.id.enterPickupLocation).text.toString())
    }
}
