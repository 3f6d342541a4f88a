package l6

import android.content.Context
import android.content.Intent
import app.common.PreferenceStorage
import java.util.Locale

/** Screen helpers the history and settings screens call through one object. */
object NumberUtils {
    fun dpToPx(dp: Int): Int = dimens.dpToPx(dp)

    /** Puts the stored language back into effect as the default locale. */
    fun applyPreferences(settings: PreferenceStorage) {
        Locale.setDefault(Locale(settings.currentLocale))
    }

    /** Starts the app again from its launcher screen on a fresh task. */
    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
