package uz.mytaxi.shared.dialog

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenvinia.mytaxi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmationDialogTest {

    @Test
    fun aShownDialogIsFoundAgainAndShowsTheConfiguredViews() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager

        val dialog = ConfirmationDialog.getOrCreate(manager)
        dialog.messageConfigurer = { text = "Delete the card?" }
        dialog.positiveButtonConfigurer = { text = "Delete" }
        dialog.show(manager, "confirmation_dialog")
        manager.executePendingTransactions()
        // A second show while added attaches nothing more.
        dialog.show(manager, "confirmation_dialog")
        manager.executePendingTransactions()

        assertSame(dialog, ConfirmationDialog.getOrCreate(manager))
        assertEquals(1, manager.fragments.count { it is ConfirmationDialog })
        val root = dialog.requireView()
        assertEquals("Delete the card?", root.findViewById<TextView>(R.id.tvMessage).text.toString())
        assertEquals("Delete", root.findViewById<TextView>(R.id.btnPositive).text.toString())

        dialog.dismiss()
        manager.executePendingTransactions()
        assertTrue(manager.fragments.none { it is ConfirmationDialog })
    }
}
