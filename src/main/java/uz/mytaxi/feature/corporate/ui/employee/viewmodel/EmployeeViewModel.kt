/*
 * Adds an employee and loads a page of a company's employees through the corporate repository's
 * remote data source, reporting each outcome as a Resource in LiveData. Both calls set LOADING
 * synchronously. They then either set an offline ERROR at once or launch a GlobalScope coroutine
 * on the IO dispatcher that awaits the Retrofit response and posts SUCCESS or ERROR. Because
 * GlobalScope is used, requests keep running after the ViewModel is cleared. Add results are
 * wrapped in OneTimeEvent and carry no data; list results carry the parsed response body.
 */
package uz.mytaxi.feature.corporate.ui.employee.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import retrofit2.Response
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.ui.counter.NetworkHelper
import app.ui.counter.Resource
import feature.corporate.data.CorporateOrderRepository
import ui.common.OneTimeEvent
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import uz.mytaxi.feature.corporate.data.models.CorpError
import uz.mytaxi.feature.corporate.data.models.EmployeeListResponse
import uz.mytaxi.feature.corporate.util.Status

class EmployeeViewModel(
    val repository: CorporateOrderRepository,
    private val networkHelper: NetworkHelper
) : ViewModel() {

    var employeesResult = MutableLiveData<Resource<EmployeeListResponse>>()
    var addEmployeeResult = MutableLiveData<OneTimeEvent<Resource<ResponseBody>>>()

    /**
     * LOADING is set before the connectivity check; when offline ERROR is then set synchronously.
     */
    fun addNewEmployee(companyId: Int, employeeModel: RequestBody) {
        addEmployeeResult.value =
            OneTimeEvent(Resource(Status.LOADING, data = null, message = null))
        if (networkHelper.isConnected) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val response: Response<ResponseBody> =
                        repository.remoteDataSource.addEmployee(companyId, employeeModel).await()
                    if (response.isSuccessful) {
                        // A successful add posts SUCCESS without reading the response body.
                        addEmployeeResult.postValue(
                            OneTimeEvent(
                                Resource(
                                    Status.SUCCESS,
                                    data = null,
                                    message = null
                                )
                            )
                        )
                    } else {
                        // The error body is parsed as a CorpError to report its type
                        val namjDataJson = response.errorBody()?.charStream()?.readText()
                        // A missing or non-JSON error body makes this throw, so the catch reports
                        // the exception text instead of an error type.
                        val errorObject = JSONObject(namjDataJson)
                        // The text is re-serialized by JSONObject and then read with Gson into
                        // CorpError using errorType.
                        val errorBody: CorpError? =
                            Gson().fromJson(
                                errorObject.toString(),
                                errorType
                            )
                        Log.d("asfasfas", "addNewEmployee: ${errorBody?.error?.type}")
                        // For example, a body that parses into CorpError but has no error.type
                        // posts the message "Empty body".
                        addEmployeeResult.postValue(
                            OneTimeEvent(
                                Resource(
                                    Status.ERROR,
                                    data = null,
                                    message = errorBody?.error?.type ?: "Empty body"
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                    addEmployeeResult.postValue(
                        OneTimeEvent(
                            Resource(
                                Status.ERROR,
                                data = null,
                                message = e.toString()
                            )
                        )
                    )
                }
            }
        } else {
            // When offline, no coroutine starts and this ERROR replaces LOADING before the method
            // returns.
            addEmployeeResult.value =
                OneTimeEvent(Resource(Status.ERROR, data = null, message = "Internet connection is lost"))
        }
    }

    /**
     * TypeToken keeps the CorpError type for Gson; as a property initializer it runs at
     * construction, before any addNewEmployee call can use it.
     */
    private val errorType: Type = object : TypeToken<CorpError>() {}.type

    fun getEmployees(companyId: Int, page: Int) {
        employeesResult.value =
            Resource(Status.LOADING, data = null, message = null)
        if (networkHelper.isConnected) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val response: Response<EmployeeListResponse> =
                        repository.remoteDataSource.getEmployees(companyId, page).await()
                    // LOADING is posted again after the response arrives; since postValue hands
                    // over only the latest pending value, observers may see just the result posted
                    // below.
                    employeesResult.postValue(
                        Resource(
                            Status.LOADING,
                            data = null,
                            message = null
                        )
                    )
                    val result = if (response.isSuccessful) {
                        // The body may still be null on success; it is passed through as data
                        // unchanged.
                        Resource(Status.SUCCESS, response.body(), null)
                    } else {
                        // The error message is the raw error body text, or "Empty Body" when there
                        // is none.
                        Resource(
                            Status.ERROR,
                            data = null,
                            response.errorBody()?.string() ?: "Empty Body"
                        )
                    }
                    employeesResult.postValue(result)
                } catch (e: Exception) {
                    Log.d("EmployeeFragment", "getEmployees: $e")
                    employeesResult.postValue(
                        Resource(
                            Status.ERROR,
                            data = null,
                            message = e.toString()
                        )
                    )
                }
            }
        } else {
            employeesResult.value =
                Resource(Status.ERROR, data = null, message = "Internet connection is lost")
        }
    }
}
