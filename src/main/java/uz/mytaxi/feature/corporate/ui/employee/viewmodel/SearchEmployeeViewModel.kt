/*
 * Loads the company's employee list page by page and runs name searches, publishing each state as
 * a Resource through LiveData that the screen observes. Each public call first sets LOADING on the
 * calling thread, then checks the network. It launches an IO coroutine that awaits the remote call
 * and posts SUCCESS with the body or ERROR with a message. Search answers are wrapped in
 * OneTimeEvent. The list and search flows share no state.
 */
package uz.mytaxi.feature.corporate.ui.employee.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.counter.NetworkHelper
import app.ui.counter.Resource
import data.dto.SearchEmployeeResponse
import feature.corporate.data.CorporateOrderGateway
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.common.OneTimeEvent
import uz.mytaxi.feature.corporate.data.models.EmployeeListResponse
import uz.mytaxi.feature.corporate.util.Status

class SearchEmployeeViewModel(
    private val repository: CorporateOrderGateway,
    private val networkHelper: NetworkHelper,
) : ViewModel() {
    /**
     * Written with setValue from the caller's thread and with postValue from the IO coroutine, so
     * updates arrive from both threads.
     */
    private var _employees = MutableLiveData<Resource<EmployeeListResponse>>()

    private var _searchResult = MutableLiveData<OneTimeEvent<Resource<SearchEmployeeResponse>>>()

    /** The list pages and the search answers, as the search screen observes them. */
    val employees: LiveData<Resource<EmployeeListResponse>> get() = _employees
    val searchResult: LiveData<OneTimeEvent<Resource<SearchEmployeeResponse>>> get() = _searchResult

    fun getEmployees(page: Int, size: Int) {
        // setValue is used here, so this must run on the main thread, and observers see LOADING
        // before any network check.
        _employees.value = Resource(Status.LOADING, null, null)

        // Without a network no coroutine starts, and ERROR replaces LOADING at once.
        if (networkHelper.isNetworkAvailable()) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // await suspends only the IO coroutine, and any exception thrown while waiting
                    // lands in the catch block below.
                    val response = repository.remoteDataSource.getEmployees(page, size).await()
                    _employees.postValue(Resource(Status.LOADING, null, null))
                    // A non-success answer carries the error body text as its message, or "Empty
                    // Body" when there is no error body.
                    if (response.isSuccessful) {
                        _employees.postValue(
                            Resource(
                                Status.SUCCESS,
                                response.body(),
                                null
                            )
                        )
                    } else _employees.postValue(
                        Resource(
                            Status.ERROR,
                            null,
                            response.errorBody()?.string() ?: "Empty Body"
                        )
                    )
                } catch (e: Exception) {
                    Log.d("EmployeeFragment", "getEmployees: $e")
                    // toString gives the exception's class name plus its message as the error
                    // text.
                    _employees.postValue(Resource(Status.ERROR, null, e.toString()))
                }
            }
        } else _employees.value = Resource(Status.ERROR, null, "Internet connection is lost")
    }

    fun searchEmployee(page: Int, size: Int, name: String) {
        _searchResult.value = OneTimeEvent(Resource(Status.LOADING, null, null))
        if (networkHelper.isNetworkAvailable()) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // The name argument sits between page and size here.
                    val response = repository.remoteDataSource.searchEmployees(page, name, size).await()
                    if (response.isSuccessful) {
                        _searchResult.postValue(OneTimeEvent(Resource(Status.SUCCESS, response.body(), null)))
                    } else {
                        _searchResult.postValue(
                            OneTimeEvent(
                                Resource(
                                    Status.ERROR,
                                    null,
                                    response.errorBody()?.string() ?: "Empty body"
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Here the message is e.message, falling back to "Empty body" when it is null.
                    _searchResult.postValue(
                        OneTimeEvent(
                            Resource(
                                Status.ERROR,
                                null,
                                e.message ?: "Empty body"
                            )
                        )
                    )
                }
            }
        } else _searchResult.value = OneTimeEvent(Resource(Status.ERROR, null, "Internet connection is lost"))
    }
}
