/*
 * Fetches an error message entity by code from the session source and passes it, possibly null, to
 * the callback; when an exception is thrown, the callback is not called.
 */
package uz.mytaxi.feature.promocode.manager

import reporting.ErrorReporter
import app.dao.UserSessionSource
import app.entity.ErrorMessageEntity

class ErrorMessageManager(private val errorMessageDao: UserSessionSource) {

    suspend fun getErrorMessage(code: String, completion: (errorMessage: ErrorMessageEntity?) -> Unit) {
        try {
            val result = errorMessageDao.getSession(code)
            completion(result)
        } catch (e: Exception) {
            // Failures are only reported, never rethrown to the caller
            ErrorReporter.getInstance().report(e)
        }
    }

}
