/*
 * Checks that the report date picker dialog opens on a given date and returns a changed date as a
 * ddMMyyyy string. The dialog gets an allowed range, a callback for the ready button and a
 * starting date. The test then moves the embedded DatePicker and taps ready. Koin is started with
 * only the shared module, and tearDown stops it.
 */
package uz.mytaxi.feature.corporate.ui.report

import android.app.Application
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import com.zenvinia.mytaxi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uz.mytaxi.feature.corporate.util.DateUtils
import uz.mytaxi.shared.di.Shared

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatePickerDialogTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aChangedDateComesBackAsDayMonthYear() {
        // The dialog's date helpers read the app language from the shared preferences module.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(Shared.sharedModule)
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The Material theme is applied before setup so that the dialog's Material views can be
        // inflated.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        var picked: String? = null
        val dialog = DatePickerDialog(activity)
        // The months here appear zero-based, as in DatePicker: month 11 with day 31 is the last
        // day of the year.
        dialog.setDateRange(DateUtils.CalendarDate(2025, 1, 1), DateUtils.CalendarDate(2026, 11, 31))
        dialog.readyOnCLick = { picked = it }
        // The month digits 03 in this ddMMyyyy string show up as DatePicker month 2, because
        // DatePicker counts months from zero.
        dialog.setDate(0, "05032026")

        val picker = dialog.findViewById<DatePicker>(R.id.date_picker)!!
        assertEquals(2, picker.month)
        // Zero-based month 3 and day 7 come back below as "04" and "07".
        picker.updateDate(2026, 3, 7)
        // The changed date shows the ready button, which hands the date back as ddMMyyyy.
        val ready = dialog.findViewById<View>(R.id.btnReady)!!
        assertEquals(View.VISIBLE, ready.visibility)
        ready.performClick()
        assertEquals("07042026", picked)
    }
}
