/*
 * Collects HTTP log entries into a Room-backed repository kept in LoggerStorage and exports stored
 * logs as text files. The first LoggerCollector constructed builds the database and publishes the
 * repository globally. onRequestSent inserts an entry and then enforces retention, while
 * onResponseReceived updates that entry in place. The companion exporters read the same shared
 * repository, so they throw IllegalStateException until some collector has been constructed.
 */
package uz.mytaxi.logger.api

import android.content.Context
import android.util.Log
import androidx.room.Room
import coroutine.createScope
import uz.mytaxi.logger.internal.LoggerStorage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.model.HttpLogEntity
import uz.mytaxi.logger.internal.data.repository.LoggerDatabaseRepository
import uz.mytaxi.logger.internal.data.room.LoggerDatabase
import uz.mytaxi.logger.internal.support.HttpLogExporter
import uz.mytaxi.logger.internal.support.SharableLogExporter

class LoggerCollector(
    context: Context
) {
    private val retentionManager = RetentionManager(context, RetentionManager.Period.ONE_WEEK)
    private val scope = createScope()

    init {
        // The repository is shared by all collectors and created only once.
        if (LoggerStorage.loggerRepository == null) {
            // fallbackToDestructiveMigration makes Room drop and recreate the tables when a schema
            // version has no migration, so stored logs are lost on such upgrades.
            val database = Room.databaseBuilder(context, LoggerDatabase::class.java, "logger.db")
                .fallbackToDestructiveMigration()
                .build()
            LoggerStorage.loggerRepository = LoggerDatabaseRepository(database)
        }
    }

    fun onRequestSent(httpLog: HttpLogEntity) {
        scope.launch {
            withContext(Dispatchers.IO) {
                val repository = checkNotNull(LoggerStorage.loggerRepository) {
                    "You can't access the logger repository if you don't initialize it!"
                }
                repository.insertRequest(httpLog)
            }
            // Both steps run in one coroutine, so retention only runs after the insert has
            // finished.
            withContext(Dispatchers.IO) {
                retentionManager.enforce()
            }
        }
    }

    fun onResponseReceived(httpLog: HttpLogEntity) {
        scope.launch {
            withContext(Dispatchers.IO) {
                val repository = checkNotNull(LoggerStorage.loggerRepository) {
                    "You can't access the logger repository if you don't initialize it!"
                }
                // Room's update matches rows by primary key, so the entity must carry the key of
                // the row inserted by onRequestSent, or nothing changes.
                repository.database.httpLogDao().update(httpLog)
            }
        }
    }

    companion object {
        /**
         * The query runs on the caller's thread, and the builder does not allow main-thread
         * queries, so call this from a background thread.
         */
        fun exportHttpLogsFile(context: Context, since: Long?): File? {
            val repository = checkNotNull(LoggerStorage.loggerRepository) {
                "You can't access the logger repository if you don't initialize it!"
            }
            // A null since is passed on as 0L.
            val logs = repository.database.httpLogDao().getLogsSince(since ?: 0L)
            // Returns null instead of writing an empty file when no logs match.
            if (logs.isEmpty()) {
                return null
            }
            val exporter = HttpLogExporter(logs)
            val fileName = "http_logs.txt"
            val file = LoggerStorage.writeLogFile(exporter, context, fileName)
            return file
        }

        fun exportSimpleLogsFile(context: Context, since: Long?): File? {
            val repository = checkNotNull(LoggerStorage.loggerRepository) {
                "You can't access the logger repository if you don't initialize it!"
            }
            val logs = repository.database.simpleLogDao().getLogsSince(since ?: 0L)
            Log.d("Logger", "sendSimpleLog $logs")
            if (logs.isEmpty()) {
                return null
            }
            val exporter = SharableLogExporter(logs)
            val fileName = "simple_logs.txt"
            val file = LoggerStorage.writeLogFile(exporter, context, fileName)
            return file
        }
    }
}
