/*
 * Records log entries in the background: each write builds a SimpleLogEntity stamped with the
 * current time, converts data to JSON with the shared Gson, and saves it through the repository
 * held by LoggerStorage. Writes made before init reach a missing repository.
 */
package uz.mytaxi.logger.api

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.logging.model.SimpleLogEntity
import uz.mytaxi.logger.internal.LoggerStorage
import uz.mytaxi.logger.internal.support.JsonConverter

object Logger {
    /**
     * This scope is never cancelled here, so a write keeps running whatever screen called it.
     */
    private val scope = MainScope()

    /**
     * Opens the log storage that write saves to; the application calls it once, before any write.
     */
    fun init(context: Context) {
        LoggerCollector(context)
    }

    fun write(tag: String, message: String, data: Any?) {
        scope.launch(Dispatchers.IO) {
            val log =
                SimpleLogEntity(0).also {
                    it.time = System.currentTimeMillis()
                    it.tag = tag
                    it.message = message
                    it.data = JsonConverter.getGson().toJson(data)
                }
            // The check runs inside the coroutine, so calling write before init does not throw at
            // the call site; the exception is raised in the launched job instead.
            val repository = checkNotNull(LoggerStorage.loggerRepository) {
                "You can't access the logger repository if you don't initialize it!"
            }
            repository.save(log)
        }
    }
}
