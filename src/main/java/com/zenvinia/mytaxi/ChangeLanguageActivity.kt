/*
 * Screen with three language rows, English, Uzbek and Russian, each mapped to a fixed code.
 * Tapping a row stores that code and a changed flag in the injected Settings, then hands the app
 * context to Logout.changeAppLanguage.
 */
package com.zenvinia.mytaxi

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.zenvinia.mytaxi.application.App
import com.zenvinia.mytaxi.navigationFragments.data.Logout
import com.zenvinia.mytaxi.util.Settings
import org.koin.android.ext.android.inject

class ChangeLanguageActivity : AppCompatActivity() {

    /**
     * Koin resolves this lazily, on first access inside a click handler.
     */
    val settings: Settings by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_language)

        // English button
        findViewById<LinearLayout?>(R.id.btnEnglish)?.setOnClickListener {
            changeLanguage("en")
        }

        // Uzbek button
        findViewById<LinearLayout?>(R.id.btnUzbek)?.setOnClickListener {
            changeLanguage("uz")
        }

        // Russian button
        findViewById<LinearLayout?>(R.id.btnRussian)?.setOnClickListener {
            changeLanguage("ru")
        }
    }

    /**
     * Both settings are written before changeAppLanguage runs, so whatever it triggers already
     * sees the new code; App.context!! throws if the context is null.
     */
    private fun changeLanguage(languageCode: String) {
        settings.language = languageCode
        settings.languageChanged = true
        Logout.changeAppLanguage(App.context!!)
    }
}
