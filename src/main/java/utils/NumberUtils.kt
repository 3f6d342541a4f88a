package utils

import android.app.Activity
import android.content.Intent
import app.common.PreferenceStorage
import com.zenvinia.mytaxi.activity.RegistrationActivity

object NumberUtils {
    /** Drops the stored session with the rest of the rider's stored data. */
    @JvmStatic
    fun clearSession(preferences: PreferenceStorage) {
        preferences.clearData()
    }

    /** Opens sign-up in place of the given screen. */
    @JvmStatic
    fun openRegistration(activity: Activity) {
        activity.startActivity(Intent(activity, RegistrationActivity::class.java))
        activity.finish()
    }
}
