/*
 * Exposes the user, the unread-notification count, a debt flag and an order status to the UI as
 * LiveData, filled from four repositories. onResume runs the active-order, debt and user fetches
 * when this ViewModel observes a lifecycle. Each get* method starts a fetch and returns the same
 * LiveData, so the value arrives later. User and active-order work runs in uiScope, which
 * onCleared cancels, while debt info is fetched in GlobalScope.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import com.gartavan.net.LoaderCallback
import com.zenvinia.mytaxi.model.User
import com.zenvinia.mytaxi.navigationFragments.data.repository.NotificationsRepository
import com.zenvinia.mytaxi.navigationFragments.data.repository.OrderRepository
import com.zenvinia.mytaxi.navigationFragments.data.repository.PaymentRepository
import com.zenvinia.mytaxi.navigationFragments.data.repository.UserRepository
import com.zenvinia.mytaxi.navigationFragments.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel(
        var orderRepository: OrderRepository,
        var userRepository: UserRepository,
        var notoficationsRepository: NotificationsRepository,
        var paymentRepository: PaymentRepository
) : ViewModel() {

    private var userLiveData = MutableLiveData<User>()

    private var _notificationsCount = MutableLiveData<Int>()

    /**
     * The getter returns the mutable backing field itself, so callers can post to it as well as
     * observe it.
     */
    val notificationsCount: MutableLiveData<Int>
        get() = _notificationsCount

    private var _haveDebt = MutableLiveData<Boolean>()

    val haveDebt: MutableLiveData<Boolean>
        get() = _haveDebt


    /**
     * This is the job for all coroutines started by this ViewModel.
     *
     * Cancelling this job will cancel all coroutines started by this ViewModel.
     */
    private val viewModelJob = Job()

    /**
     * This is the main scope for all coroutines launched by MainViewModel.
     *
     * Since we pass viewModelJob, you can cancel all coroutines launched by uiScope by calling
     * viewModelJob.cancel()
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private val _orderStatus = MutableLiveData<OrderStatus>()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        uiScope.launch {
            // getActiveOrder suspends, so it is launched in a coroutine; its result is dropped.
            getActiveOrder()
        }
        fetchDebtInfo()
        fetchUser()
    }

    /**
     * Every call starts a new fetch but returns the same LiveData instance, so an observer
     * attached once also receives later updates.
     */
    fun getUser(): MutableLiveData<User> {
        fetchUser()
        return userLiveData
    }

    fun getNotifications(): MutableLiveData<Int> {
        fetchUnreadNewsCount()
        return _notificationsCount
    }

    fun getDebtInfo(): MutableLiveData<Boolean> {
        fetchDebtInfo()
        return _haveDebt
    }


    fun fetchUser() {
        uiScope.launch {
            val user = userRepository.getUser()
            userLiveData.postValue(user)
        }
    }

    private fun fetchDebtInfo() {
        // This runs outside uiScope, so cancelling viewModelJob in onCleared does not stop this
        // request.
        GlobalScope.launch {
            try {
                val response = paymentRepository.getDebts()
                ui {
                    // The flag is true only when the debts list has at least one entry; a null or
                    // empty list both give false.
                    _haveDebt.postValue(!response.debts.isNullOrEmpty())
                }
            } catch (e: Exception) {
                ui {
                    // Any failure while loading debts is reported as "no debt".
                    _haveDebt.postValue(false)
                }
            }
        }
    }

    fun fetchUnreadNewsCount() {
        try {
            notoficationsRepository.getNotificationsCount(
                    object : LoaderCallback<Int> {
                        override fun onComplete(response: Int?, fromCache: Boolean) {
                            // The plain let also runs on a null response, so a null count is
                            // posted too.
                            response.let { _notificationsCount.postValue(it) }
                        }

                        override fun onError(t: Throwable?) {
                            _notificationsCount.postValue(null)
                        }
                    })
        } catch (e: Exception) {
            // Only exceptions thrown synchronously by getNotificationsCount reach this catch;
            // loader failures arrive through onError above.
            e.printStackTrace()
        }

    }


    suspend fun getActiveOrder() {
        try {
            // Exceptions are printed rather than rethrown, so a failed lookup leaves the caller's
            // coroutine running.
            orderRepository.getActiveOrder()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    val orderStatus: LiveData<OrderStatus>
        get() = _orderStatus


    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }
}
