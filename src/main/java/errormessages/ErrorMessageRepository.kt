package errormessages

import app.entity.ErrorMessageEntity

/**
 * Local store of the server's error texts.
 */
interface ErrorMessageRepository {
    suspend fun save(errorMessage: ErrorMessageEntity)

    suspend fun deleteAllErrorMessage()
}
