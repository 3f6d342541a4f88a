/*
 * Uploads a log file with user details and reports the outcome as a Result emitted into the
 * caller's flow collector. It runs as an extension of HelpRepositoryImpl and uses that receiver's
 * checkInternet, generalApi and settings. A missing connection, an HTTP error, an empty body and
 * thrown exceptions all become failures. Only cancellation is thrown onward.
 */
package uz.mytaxi.feature.customer_care.data.repository

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody
import uz.mytaxi.core.util.exception.NoInternetException
import uz.mytaxi.logger.model.LogResponse
import java.util.concurrent.CancellationException

internal suspend fun HelpRepositoryImpl.sendLogsBlock(
    collector: FlowCollector<Result<LogResponse>>,
    baseUrl: String,
    comment: String,
    request: MultipartBody.Part,
) {
    try {
        // Connectivity is checked first, so no request is built or sent while offline.
        if (!checkInternet.check()) {
            collector.emit(Result.failure(NoInternetException("No internet connection")))
            return
        }

        val response = generalApi.sendLog(
            "client",
            settings.userId.toInt(),
            baseUrl,
            comment,
            settings.language,
            settings.registerPhone,
            request,
        )
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                collector.emit(Result.success(body))
            } else {
                // A 2xx reply with no body is still reported as a failure.
                collector.emit(Result.failure(Exception("null")))
            }
        } else {
            // The message comes from the raw HTTP status line, not from the error body.
            collector.emit(Result.failure(Exception(response.raw().message)))
        }
    } catch (error: Exception) {
        // Coroutine cancellation is rethrown so the flow stops instead of reporting cancellation
        // as an ordinary failure.
        if (error is CancellationException) throw error
        collector.emit(Result.failure(error))
    }
}
