/*
 * Robolectric test that shows the icon bottom sheet over a themed bare activity with a preselected
 * icon. It lays out the icon grid by hand, then checks which row is marked and what the action
 * label reads before and after a new pick.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.Icon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The favourite's icon picker: the icon passed in is marked, and only a new choice can be saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IconChangeBottomSheetTest {

    @Test
    fun thePassedIconIsMarkedAndANewChoiceTurnsCancelIntoSave() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val sheet = IconChangeBottomSheet()
        // The sheet receives the mosque icon, which the test expects at adapter position 2 of the
        // 10.
        sheet.arguments = bundleOf("selected_icon" to Icon("mosque", R.drawable.ic_mosque_favorite))
        sheet.show(activity.supportFragmentManager, "icons")
        // show() only queues a transaction; running it now creates the sheet and its view.
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.footer)
        val label = sheet.requireView().findViewById<TextView>(R.id.label)
        // The RecyclerView creates view holders only after measure and layout. A width of 1000 px
        // with unlimited height lets all 10 items bind, so the positions looked up below exist.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        grid.layout(0, 0, 1000, grid.measuredHeight)
        assertEquals(10, grid.adapter!!.itemCount)
        assertTrue(grid.findViewHolderForAdapterPosition(2)!!.itemView.isSelected)
        // Before any new pick, the label reads cancel.
        assertEquals(activity.getString(R.string.cancel), label.text)

        // Position 5 is not the preselected 2, so this is a new choice.
        grid.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        assertEquals(activity.getString(R.string.save), label.text)
    }
}
