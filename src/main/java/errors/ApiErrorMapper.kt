package errors

import app.entity.ErrorMessageEntity
import androidx.fragment.app.Fragment
import extensions.showMessage
import extensions.toMessage

/** The server error text in the app language, in the static form the phone-change screens call. */
object ApiErrorMapper {
    @JvmStatic
    fun getLocalizedMessage(entity: ErrorMessageEntity, language: String): String? = entity.toMessage(language)

    @JvmStatic
    fun getErrorMessage(entity: ErrorMessageEntity, language: String): String? = entity.toMessage(language)

    /** Shows the message on the fragment (the ride sheet's call form). */
    @JvmStatic
    fun showError(fragment: Fragment, message: String) = fragment.showMessage(message)
}
