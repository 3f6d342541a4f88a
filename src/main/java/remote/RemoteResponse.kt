package remote

/** The confirmed client's id, and whether the client is new (the server knew no profile for it). */
data class RemoteResponse(val id: Long, val success: Boolean)
