package domain

import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import uz.mytaxi.logger.model.LogResponse

/** Sends the app's logs to support. */
interface LogsRepository {
    /** A flow that sends the log [part] with the device's [osVersion] and [deviceModel] once collected and emits the answer. */
    fun sendLogs(osVersion: String, deviceModel: String, part: MultipartBody.Part): Flow<Result<LogResponse>>
}
