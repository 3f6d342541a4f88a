package com.zenvinia.mytaxi.activity

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.zenvinia.mytaxi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import start.StartRun

/** The order comment sheet lists the comments the backend suggests. */
@RunWith(RobolectricTestRunner::class)
class CommentBottomSheetDialogTest {
    private val backend = Backend.start(0)

    @After
    fun stop() {
        // Ending the global Koin context lets the next test start its own.
        stopKoin()
        backend.stop()
    }

    @Test
    fun suggestedCommentsAreListed() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = app.getSharedPreferences(app.packageName + "_preferences", 0)
        preferences.edit().putString("environment_endpoint", backend.baseUrl()).commit()
        StartRun.storeSession(preferences, backend, "998901112277")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val sheet = CommentBottomSheetDialog()
        sheet.show(activity.supportFragmentManager, "commentFragment")
        activity.supportFragmentManager.executePendingTransactions()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvView)
        val deadline = System.currentTimeMillis() + 10_000
        // The list fills only after a network answer. Each pass sleeps, runs posted main-thread
        // work and lays the list out, since a RecyclerView creates its children only during
        // layout. The loop gives up after 10 seconds.
        while (list.childCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
        }

        val texts = (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.textView).text.toString() }
        assertEquals(texts.toString(), true, "Clean car" in texts)
    }
}
