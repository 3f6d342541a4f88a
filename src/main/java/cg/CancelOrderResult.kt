package cg

/**
 * The answer to cancelling an order: the server's body when it succeeded and the error details
 * read from the response, kept for a failure as well.
 */
data class CancelOrderResult(
    val data: Any? = null,
    val error: Any? = null
)
