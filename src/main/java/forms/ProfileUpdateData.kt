package forms

/** The profile fields the rider edits, sent to the server for the client with this id. */
data class ProfileUpdateData(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val gender: String?,
    val birthDate: String?,
    val email: String?
)
