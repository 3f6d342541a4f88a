package com.zenvinia.mytaxi.navigationFragments.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.PreferenceStorage
import com.zenvinia.mytaxi.model.User
import domain.NotificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import payment.ConfigService
import repository.UserRepository
import storage.activeOrdersSize

/**
 * The main screen's state: the signed-in user, whether the rider owes a debt and how many news
 * are unread. Each fetch posts its result; a failed request leaves the last value in place.
 */
class MainViewModel(
    private val userRepository: UserRepository,
    private val notificationRepository: NotificationRepository,
    private val configService: ConfigService,
    private val preferences: PreferenceStorage
) : ViewModel() {

    val user = MutableLiveData<User?>()

    val hasDebt = MutableLiveData<Boolean>()

    val unreadNewsCount = MutableLiveData<Int>()

    /** True while the rider has an active order. */
    val onActiveTrips: Flow<Boolean> = activeOrdersSize.map { it > 0 }

    fun fetchUser() {
        viewModelScope.launch {
            userRepository.getUser().data?.let { user.postValue(it) }
        }
    }

    fun fetchDebtInfo() {
        // Only a signed-in rider can owe; any failure reads as no debt.
        if (preferences.getUserId().isEmpty()) return
        viewModelScope.launch {
            hasDebt.postValue(
                try {
                    !configService.getDebts().debts.isNullOrEmpty()
                } catch (e: Exception) {
                    false
                }
            )
        }
    }

    fun fetchUnreadNewsCount() {
        viewModelScope.launch {
            notificationRepository.getUnreadNotificationsDatabase().data?.let { unreadNewsCount.postValue(it.size) }
        }
    }
}
