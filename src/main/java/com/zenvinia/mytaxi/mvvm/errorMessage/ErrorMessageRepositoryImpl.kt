/*
 * Runs error-message saving and clearing on the IO dispatcher so callers can suspend from the main
 * thread, delegating to the UserSessionSource's saveSession and clearSession.
 */
package com.zenvinia.mytaxi.mvvm.errorMessage

import app.dao.UserSessionSource
import app.entity.ErrorMessageEntity
import errormessages.ErrorMessageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ErrorMessageRepositoryImpl(var errorMessageDao: UserSessionSource) : ErrorMessageRepository {

    override suspend fun save(errorMessage: ErrorMessageEntity) {
        withContext(Dispatchers.IO) {
            errorMessageDao.saveSession(errorMessage)
        }
    }

    override suspend fun deleteAllErrorMessage() {
        withContext(Dispatchers.IO) {
            errorMessageDao.clearSession()
        }
    }
}
