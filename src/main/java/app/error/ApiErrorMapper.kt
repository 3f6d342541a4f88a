package app.error

import org.json.JSONObject

/** The backend's error object as the key the callers compare: its type, or "service_error" without one. */
object ApiErrorMapper {
    fun toMessage(error: JSONObject?): String = error?.optString("type")?.takeIf { it.isNotEmpty() } ?: "service_error"
}
