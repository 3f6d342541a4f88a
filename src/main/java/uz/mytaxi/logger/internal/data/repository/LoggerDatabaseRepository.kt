/*
 * Passes each record to the matching DAO, HTTP calls to the http log DAO and plain lines to the
 * simple log DAO, and keeps the database public so it can be pruned.
 */
package uz.mytaxi.logger.internal.data.repository

import app.logging.model.HttpLogEntity
import app.logging.model.SimpleLogEntity
import uz.mytaxi.logger.internal.data.room.LoggerDatabase

/** Writes the logger's records to its own database. */
class LoggerDatabaseRepository(val database: LoggerDatabase) {

    suspend fun insertRequest(httpLog: HttpLogEntity) {
        database.httpLogDao().insert(httpLog)
    }

    suspend fun save(log: SimpleLogEntity) {
        database.simpleLogDao().insert(log)
    }
}
