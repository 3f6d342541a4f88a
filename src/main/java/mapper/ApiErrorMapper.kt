package mapper

import app.entity.ErrorMessageEntity
import extensions.toMessage

/** The server error text in the given app language, in the static form the debt screen calls. */
object ApiErrorMapper {
    @JvmStatic
    fun toMessage(entity: ErrorMessageEntity, language: String): String? = entity.toMessage(language)
}
