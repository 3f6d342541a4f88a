package extensions

import app.entity.ErrorMessageEntity

/** The entity's message in the app language ("uz", "ru"; English otherwise). */
fun ErrorMessageEntity.toMessage(language: String): String? = when (language) {
    "uz" -> messageUzbek
    "ru" -> messageRussian
    else -> messageEnglish
}
