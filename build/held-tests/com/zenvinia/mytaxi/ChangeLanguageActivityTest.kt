package com.zenvinia.mytaxi

import android.content.Intent
import android.view.View
import com.zenvinia.mytaxi.activity.RegisterActivity
import com.zenvinia.mytaxi.util.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class ChangeLanguageActivityTest {
    @After
    fun stop() {
        stopKoin()
    }

    /** A tapped language is stored and marked as changed, and the app starts over at sign-up in a fresh task. */
    @Test
    fun choosingALanguageStoresItAndStartsOverAtSignUp() {
        val activity = Robolectric.buildActivity(ChangeLanguageActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnRussian).performClick()

        val settings = GlobalContext.get().get<Settings>()
        assertEquals("ru", settings.language)
        assertTrue(settings.languageChanged)
        val next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, next.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
    }
}
