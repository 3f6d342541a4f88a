package remote

/** The sign-up confirmation: the SMS code the user typed. */
data class RemoteRequest(val code: String)
