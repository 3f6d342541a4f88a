/*
 * Uploads a log file with the OS name and device model through LogsRepository and emits each
 * outcome as a Resource on a SharedFlow. A response becomes Success only when its status equals
 * "success"; any other status becomes a Failure whose exception message is that status. Progress
 * is emitted only by startLoading.
 */
package uz.mytaxi.feature.customer_care.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.common.Resource
import domain.LogsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import uz.mytaxi.logger.manager.LogManager
import uz.mytaxi.logger.model.LogResponse

class HelpViewModel(
    var repository: LogsRepository,
    logManager: LogManager
) : ViewModel() {

    /**
     * Created with no replay or buffer, so emit suspends until every current collector takes the
     * value, and a value emitted while nothing collects is lost.
     */
    val _events = MutableSharedFlow<Resource<LogResponse>>()
    val events: SharedFlow<Resource<LogResponse>> = _events.asSharedFlow()

    fun sendLogs(
        os: String,
        deviceModel: String,
        file: MultipartBody.Part
    ) {
        viewModelScope.launch {
            repository.sendLogs(os, deviceModel, file).collectLatest { result ->
                result.onSuccess {
                    if (it.status == "success") {
                        _events.emit(Resource.Success(it))
                    } else {
                        _events.emit(Resource.Failure(Exception(it.status)))
                    }
                }.onFailure {
                    _events.emit(Resource.Failure(it))
                }
            }
        }
    }

    fun startLoading() {
        viewModelScope.launch {
            _events.emit(Resource.Progress(null, true))
        }
    }
}
