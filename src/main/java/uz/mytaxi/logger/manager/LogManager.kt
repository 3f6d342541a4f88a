package uz.mytaxi.logger.manager

import aa.prepareFile
import android.content.Context
import android.os.Build
import coroutine.createScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logger.LoggerApi
import uz.mytaxi.logger.api.Logger
import uz.mytaxi.logger.api.LoggerCollector
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.util.concurrent.TimeUnit

/**
 * Each send call returns at once; export and upload run on Dispatchers.IO in this class's own
 * scope.
 */
class LogManager(private val context: Context, private val loggerApi: LoggerApi, private val collector: LoggerCollector) {
    private val scope = createScope()

    /** Writes an error line to the simple log that sendSimpleLog uploads. */
    fun e(message: String) {
        Logger.write("E", message, null)
    }

    /** Writes a line of the given type to the simple log: where it comes from (class and method) and what happened. */
    fun log(type: LogType, tag: String, className: String, method: String, message: String, data: Any?) {
        Logger.write(tag.ifEmpty { type.name }, "$className.$method: $message", data)
    }

    /** Writes an info line to the simple log, in the one-argument form the order and phone screens call. */
    fun log(message: String) {
        Logger.write(LogType.INFO.name, message, null)
    }

    /** Writes a line under the given tag to the simple log. */
    fun t(tag: String, message: String) {
        Logger.write(tag, message, null)
    }

    fun sendHttpLog(hours: Long) {
        // The cutoff is fixed when called, not when the coroutine runs; hours = 24 gives now minus
        // 86,400,000 ms.
        val last24Hours = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours)
        scope.launch(Dispatchers.IO) {
            // A null export means nothing is uploaded and the call ends silently.
            val zipFile = LoggerCollector.exportHttpLogsFile(context, last24Hours) ?: return@launch
            val file = zipFile.prepareFile()
            val body = file.asRequestBody("application/octet-stream".toMediaType())
            val multipart = MultipartBody.Part.createFormData("file", file.name, body)
            loggerApi.send(
                type = "client",
                typeId = "43321",
                androidVersion = Build.VERSION.RELEASE,
                model = Build.MODEL,
                file = multipart
            )
        }
    }

    fun sendSimpleLog(hours: Long) {
        // Same cutoff rule as sendHttpLog; only the exported log set differs.
        val last24Hours = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours)
        scope.launch(Dispatchers.IO) {
            val zipFile = LoggerCollector.exportSimpleLogsFile(context, last24Hours) ?: return@launch
            val file = zipFile.prepareFile()
            val body = file.asRequestBody("application/octet-stream".toMediaType())
            val multipart = MultipartBody.Part.createFormData("file", file.name, body)
            loggerApi.send(
                type = "client",
                typeId = "43321",
                androidVersion = Build.VERSION.RELEASE,
                model = Build.MODEL,
                file = multipart
            )
        }
    }
}
