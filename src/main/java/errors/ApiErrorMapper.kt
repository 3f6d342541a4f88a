package errors

import androidx.fragment.app.Fragment
import app.entity.ErrorMessageEntity
import extensions.showMessage
import extensions.toMessage

/** The server error text in the app language, in the static form the phone-change screens call. */
object ApiErrorMapper {
    @JvmStatic
    fun getLocalizedMessage(entity: ErrorMessageEntity, language: String): String? = entity.toMessage(language)

    /** Shows the error text to the rider over the fragment. */
    @JvmStatic
    fun showError(fragment: Fragment, message: String) = fragment.showMessage(message)

    @JvmStatic
    fun getErrorMessage(entity: ErrorMessageEntity, language: String): String? = entity.toMessage(language)
}
