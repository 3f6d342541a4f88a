/*
 * Wraps the update, fetch and delete employee calls in Resource results. Each method checks
 * connectivity first and returns an ERROR Resource without calling the API when offline. Otherwise
 * it awaits the call and maps a successful response to SUCCESS with its body. A failed response
 * becomes ERROR with the error body text, or a fallback message. No try/catch surrounds the calls,
 * so anything thrown by await propagates to the caller.
 */
package uz.mytaxi.feature.corporate.data.repository

import app.ui.counter.NetworkHelper
import app.ui.counter.Resource
import app.corporate.EmployeeDetailsApi
import uz.mytaxi.feature.corporate.data.models.EmployeeInfo
import uz.mytaxi.feature.corporate.util.Status
import okhttp3.RequestBody
import okhttp3.ResponseBody

class EditEmployeeRepository(
    private val remoteDataSource: EmployeeDetailsApi,
    private val networkHelper: NetworkHelper
) {

    suspend fun updateEmployee(
        employeeId:Int,
        userId:Int,
        employeeRequest: RequestBody
    ): Resource<ResponseBody> {
        // When offline, the request is never sent, and the caller gets a fixed message and null
        // data.
        if (!networkHelper.isConnected)
            return Resource(
                status = Status.ERROR,
                data = null,
                message = "Internet connection is lost"
            )
        // The request body is forwarded exactly as given; this repository neither builds nor
        // inspects it.
        val response = remoteDataSource.updateEmployee(
            employeeId,
            userId,
            employeeRequest
        ).await()
        // On the success branch, the body is passed through unchecked, so SUCCESS can carry null
        // data. The error branch always has null data.
        return if (response.isSuccessful)
            Resource(
                status = Status.SUCCESS,
                data = response.body(),
                message = null
            )
        else
            Resource(
                status = Status.ERROR,
                data = null,
                message = response.errorBody()?.string() ?: "Empty body"
            )
    }


    suspend fun getEmployeeInfo(
        employeeId:Int,
        userId:Int
    ): Resource<EmployeeInfo> {
        if (!networkHelper.isConnected)
            return Resource(
                status = Status.ERROR,
                data = null,
                message = "Internet connection is lost"
            )
        val response = remoteDataSource.getEmployee(employeeId,userId).await()
        // As in updateEmployee, SUCCESS may carry null data if the response had no body.
        return if (response.isSuccessful)
            Resource(
                status = Status.SUCCESS,
                data = response.body(),
                message = null
            )
        else
            Resource(
                status = Status.ERROR,
                data = null,
                message = response.errorBody()?.string() ?: "Empty Body"
            )
    }

    suspend fun deleteEmployee(
        employeeId: Int,
        userId: Int
    ):Resource<ResponseBody> {
        if (!networkHelper.isConnected)
            return Resource(
                status = Status.ERROR,
                data = null,
                message = "Internet connection is lost"
            )
        // Deletion follows the same flow; the success payload is the raw ResponseBody, not a
        // parsed model.
        val response = remoteDataSource.deleteEmployee(employeeId, userId).await()
        return if (response.isSuccessful)
            Resource(
                status = Status.SUCCESS,
                data = response.body(),
                message = null
            )
        else
            Resource(
                status = Status.ERROR,
                data = null,
                message = response.errorBody()?.string() ?: "Empty body"
            )
    }

}
