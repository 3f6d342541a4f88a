/*
 * Exposes the server notification load as LiveData and normalizes notification dates before
 * saving. Loading is announced synchronously, then results come from IO coroutines tied to the
 * ViewModel's lifetime.
 */
package com.zenvinia.mytaxi.mvvm.notification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvinia.mytaxi.util.Resource
import com.zenvinia.mytaxi.api.NotificationListResult
import com.zenvinia.mytaxi.model.Notification
import domain.NotificationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import response.ActionResponse
import uz.mytaxi.feature.corporate.util.FormatUtils2

class NotificationsViewModel(
    private val repository: NotificationRepository
) : ViewModel() {

    var notificationsResult = MutableLiveData<Resource<Pair<NotificationListResult?, ActionResponse>>>()

    fun loadNotifications(
        lang: String,
        id: String
    ) {
        // Setting value requires the main thread, so call this from there; the result arrives
        // later via postValue.
        notificationsResult.value = Resource.loading()
        viewModelScope.launch(Dispatchers.IO) {
            notificationsResult.postValue(repository.loadNotifications(lang, id))
        }
    }

    fun saveNotification(list: List<Notification>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Items are mutated in place, so the caller's objects change too.
            list.forEach {
                val date = it.date
                if (date != null) {
                    val format = if (date.contains('T'))
                        FormatUtils2.isoFormat
                    else FormatUtils2.spacedDateTimeFormat
                    // A date containing 'T' is parsed as ISO, otherwise as spaced date-time, and
                    // stored as epoch-millisecond text; a failed or null parse keeps the original.
                    it.date = runCatching { format.parse(date)?.time }.getOrNull()?.toString() ?: date
                }
                it.oneSignal = false
            }
            repository.saveNotificationDatabase(list)
        }
    }
}
