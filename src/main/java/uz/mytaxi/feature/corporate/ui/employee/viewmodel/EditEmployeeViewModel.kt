/*
 * Loads, updates and deletes one company employee through the repository and exposes each outcome
 * as LiveData. Every call first sets LOADING synchronously through value, so it must run on the
 * main thread. It then launches an IO coroutine in viewModelScope and posts the repository's
 * Resource once that returns. Fetch and update results are wrapped in OneTimeEvent; delete results
 * are not.
 */
package uz.mytaxi.feature.corporate.ui.employee.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.counter.Resource
import ui.common.OneTimeEvent
import okhttp3.RequestBody
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uz.mytaxi.feature.corporate.data.models.EmployeeInfo
import uz.mytaxi.feature.corporate.data.repository.EditEmployeeRepository
import uz.mytaxi.feature.corporate.util.Status

class EditEmployeeViewModel(private val repository: EditEmployeeRepository) : ViewModel() {
    val updateResult = MutableLiveData<OneTimeEvent<Resource<ResponseBody>>>()
    /**
     * Holds a bare Resource, unlike the other two results, so deletion outcomes reach observers
     * without a OneTimeEvent wrapper.
     */
    val deleteResult = MutableLiveData<Resource<ResponseBody>>()
    val employeeInfo = MutableLiveData<OneTimeEvent<Resource<EmployeeInfo>>>()

    /** The three results under the names the employee sheet reads them by. */
    @JvmName("employeeInfoResult")
    fun getEmployeeInfo() = employeeInfo

    /**
     * Without JvmName, this function and the property's generated getter would share the JVM
     * signature getDeleteResult and fail to compile; the same holds for the other two accessors.
     */
    @JvmName("deleteResultData")
    fun getDeleteResult() = deleteResult

    @JvmName("updateResultData")
    fun getUpdateResult() = updateResult

    fun fetchEmployeeInfo(companyId: Int, employeeId: Int) {
        employeeInfo.value = OneTimeEvent(Resource(Status.LOADING, data = null, message = null))
        // The coroutine is cancelled when the ViewModel is cleared, and in that case nothing is
        // posted after LOADING.
        viewModelScope.launch(Dispatchers.IO) {
            employeeInfo.postValue(
                OneTimeEvent(
                    repository.getEmployeeInfo(companyId, employeeId)
                )
            )
        }
    }

    fun updateEmployee(
        companyId: Int,
        employeeId: Int,
        employee: RequestBody
    ) {
        updateResult.value =
            OneTimeEvent(Resource(Status.LOADING, data = null, message = null))
        viewModelScope.launch(Dispatchers.IO) {
            updateResult.postValue(
                OneTimeEvent(
                    repository.updateEmployee(companyId, employeeId, employee)
                )
            )
        }
    }

    fun deleteEmployee(companyId: Int, employeeId: Int) {
        deleteResult.value = Resource(Status.LOADING, data = null, message = null)
        viewModelScope.launch(Dispatchers.IO) {
            deleteResult.postValue(
                repository.deleteEmployee(companyId, employeeId)
            )
        }
    }
}
