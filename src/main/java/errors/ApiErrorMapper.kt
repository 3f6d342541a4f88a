package errors

import app.entity.ErrorMessageEntity
import extensions.toMessage

/** The server error text in the app language, in the static form the phone-change screens call. */
object ApiErrorMapper {
    @JvmStatic
    fun getLocalizedMessage(entity: ErrorMessageEntity, language: String): String? = entity.toMessage(language)

    @JvmStatic
    fun getErrorMessage(entity: ErrorMessageEntity, language: String): String? = entity.toMessage(language)
}
