package utils

import android.app.Activity
import android.content.Intent
import app.common.PreferenceStorage
import com.zenvinia.mytaxi.activity.RegistrationActivity
import uz.mytaxi.feature.corporate.util.FormatUtils2

object NumberUtils {
    /** Drops the stored session with the rest of the rider's stored data. */
    @JvmStatic
    fun clearSession(preferences: PreferenceStorage) {
        preferences.clearData()
    }

    /** An amount with its digits grouped in threes, as the debt screen shows it. */
    @JvmStatic
    fun format(value: Int): String = FormatUtils2.formatThousands(value)

    /** Opens sign-up in place of the given screen. */
    @JvmStatic
    fun openRegistration(activity: Activity) {
        activity.startActivity(Intent(activity, RegistrationActivity::class.java))
        activity.finish()
    }
}
