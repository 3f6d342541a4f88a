/*
 * Subclasses share one AppCompat delegate: a ViewPumpAppCompatDelegate wrapped around the default
 * delegate using AppLocale::wrap.
 */
package com.zenvinia.mytaxi.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import dev.b3nedikt.app_locale.AppLocale

abstract class NewBaseActivity : AppCompatActivity() {
    /**
     * The delegate is built lazily on the first getDelegate call. super.getDelegate() reaches the
     * default delegate rather than recursing into the override.
     */
    private val appCompatDelegate: AppCompatDelegate by lazy {
        ViewPumpAppCompatDelegate(
            super.getDelegate(),
            this,
            AppLocale::wrap,
        )
    }

    final override fun getDelegate(): AppCompatDelegate {
        return appCompatDelegate
    }
}
