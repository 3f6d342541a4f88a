/*
 * Checks the order and kind of events HelpViewModel emits for a loading start and three log
 * uploads. A fake LogsRepository records each OS version and model and answers by version. A
 * LoggerApi that throws if called backs the LogManager. Events are collected into a list, and the
 * main looper is idled once after all calls.
 */
package uz.mytaxi.feature.customer_care.ui.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.data.common.Resource
import domain.LogsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import logger.LoggerApi
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import uz.mytaxi.logger.api.LoggerCollector
import uz.mytaxi.logger.manager.LogManager
import uz.mytaxi.logger.model.LogResponse

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpViewModelTest {

    /**
     * Keeps one "version model" entry per sendLogs call, in call order.
     */
    private val sent = mutableListOf<String>()

    /** Support accepts logs sent from Android 14 only; from Android 12 the server answers with a failed status. */
    private val repository = object : LogsRepository {
        override fun sendLogs(osVersion: String, deviceModel: String, part: MultipartBody.Part): Flow<Result<LogResponse>> {
            sent += "$osVersion $deviceModel"
            return flowOf(
                when (osVersion) {
                    "14" -> Result.success(LogResponse("ok", "success"))
                    "12" -> Result.success(LogResponse("", "error"))
                    else -> Result.failure(IllegalStateException("rejected"))
                }
            )
        }
    }

    private val loggerApi = object : LoggerApi {
        // error throws IllegalStateException, so any upload through this API would surface as an
        // exception.
        override suspend fun send(type: String, typeId: String, androidVersion: String, model: String, file: MultipartBody.Part): Response<ResponseBody> = error("not used")
    }

    @Test
    fun sentLogsEndAsSuccessOrFailureEvents() {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = HelpViewModel(repository, LogManager(context, loggerApi, LoggerCollector(context)))
        val events = mutableListOf<Resource<LogResponse>>()
        // Collection is launched before any event is produced, so the list starts with
        // startLoading's event.
        viewModel.viewModelScope.launch { viewModel.events.collect { events += it } }
        // The part holds a single byte; the fake repository ignores its content.
        val part = MultipartBody.Part.createFormData("file", "logs.zip", okhttp3.RequestBody.create(null, byteArrayOf(1)))

        viewModel.startLoading()
        viewModel.sendLogs("14", "Pixel", part)
        viewModel.sendLogs("13", "Pixel", part)
        viewModel.sendLogs("12", "Pixel", part)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("14 Pixel", "13 Pixel", "12 Pixel"), sent)
        // Index 0 is startLoading's Progress; the remaining entries follow the send order.
        assertTrue(events[0] is Resource.Progress)
        assertEquals("success", ((events[1] as Resource.Success).data as LogResponse).status)
        // Version "13" gets a failed Result, and its exception message "rejected" passes through.
        assertEquals("rejected", (events[2] as Resource.Failure).e.message)
        // Version "12" gets a successful Result with status "error", yet it ends as a Failure
        // whose message is that status.
        assertEquals("error", (events[3] as Resource.Failure).e.message)
    }
}
