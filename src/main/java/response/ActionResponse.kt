package response

/**
 * What one API call did: the request's method and URL and the answer's HTTP code and message.
 * The responses carry it next to their data (as their log); an empty one stands for no call.
 */
data class ActionResponse(
    val method: String = "",
    val url: String = "",
    val code: Int = 0,
    val message: String = ""
)
