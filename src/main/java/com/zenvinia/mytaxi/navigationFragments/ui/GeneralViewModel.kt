/*
 * Uploads a log file with the OS version and device model, and reports the outcome through
 * isLogSent. A new sendLogs call cancels an upload still running, and onCleared cancels it too.
 */
package com.zenvinia.mytaxi.navigationFragments.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvinia.mytaxi.manager.LogManager
import com.zenvinia.mytaxi.navigationFragments.data.repository.GeneralRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class GeneralViewModel(var generalRepository: GeneralRepository, var logManager: LogManager) :
    ViewModel() {
    /**
     * Starts as a fresh Job so the first isActive check needs no null case.
     */
    var sendLogsJob: Job = Job()

    var isLogSent: MutableLiveData<Boolean> = MutableLiveData()

    fun sendLogs(osVersion: String, deviceModel: String, file: MultipartBody.Part) {
        if (sendLogsJob.isActive) sendLogsJob.cancel()
        sendLogsJob = GlobalScope.launch {
            try {
                val response =
                    generalRepository.sendLogs(
                        osVersion = osVersion,
                        model = deviceModel,
                        logFile = file
                    ).await()
                if (response.isSuccessful)
                    // Success needs both an HTTP 2xx and a body status of "success"; a null body
                    // posts false.
                    if (response.body()?.status == "success") isLogSent.postValue(true)
                    else isLogSent.postValue(false)
                else isLogSent.postValue(false)
            } catch (e: Exception) {
                e.printStackTrace()
                // A cancelled upload also ends here and posts false; postValue is used because the
                // coroutine runs off the main thread.
                isLogSent.postValue(false)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        sendLogsJob.cancel()
    }
}
