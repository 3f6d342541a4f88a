package resources

import android.content.Context
import androidx.annotation.StringRes
import com.zenvinia.mytaxi.R

/**
 * Reads texts from the app's resources for code that holds no context, in the current language.
 */
class ResourceManager(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun getString(@StringRes id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)

    fun getInvalidNameMessage(): String = context.getString(R.string.invalid_name)
}
