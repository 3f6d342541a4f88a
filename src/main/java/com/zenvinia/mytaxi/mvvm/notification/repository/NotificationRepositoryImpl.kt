/*
 * Fetches the notification list over the network and reads or writes notifications through the
 * local DAO, wrapping outcomes in a Resource instead of throwing. A successful network call
 * returns the body paired with an ActionResponse built from that same response.
 */
package com.zenvinia.mytaxi.mvvm.notification.repository

import api2.ClientService
import com.zenvinia.mytaxi.util.Resource
import app.dao.NotificationDao
import com.zenvinia.mytaxi.api.NotificationListResult
import com.zenvinia.mytaxi.model.Notification
import com.zenvinia.mytaxi.navigationFragments.getErrorMessage
import com.zenvinia.mytaxi.navigationFragments.toNotification
import com.zenvinia.mytaxi.navigationFragments.toNotificationDto
import mapper.toActionResponse
import response.ActionResponse

class NotificationRepositoryImpl(
    val dao: NotificationDao,
    val dataApi: ClientService
) : domain.NotificationRepository {


    override suspend fun loadNotifications(
        lang: String,
        id: String
    ): Resource<Pair<NotificationListResult?, ActionResponse>> =
        try {
            // await() suspends until the call completes; a null result falls to the error branch.
            val request = dataApi.getNews(id, lang).await()
            if (request != null && request.isSuccessful) {
                Resource.success(
                    Pair(
                        request.body(),
                        request.toActionResponse()
                    )
                )
            } else {
                // Error data here is a Pair with an empty ActionResponse, but a thrown exception
                // yields null data, so callers must handle both.
                Resource.error(request?.errorBody().getErrorMessage() ?: "Empty Body", Pair(null,ActionResponse()))
            }
        } catch (e: Exception) {
            Resource.error(e.message.toString(), null)
        }

    override suspend fun saveNotificationDatabase(list: List<Notification>) {
        try {
            // Failures are swallowed, so callers cannot tell the insert failed.
            dao.insertAll(ArrayList(list.map { it.toNotificationDto() }))
        } catch (e: Exception) {
        }
    }

    override suspend fun getUnreadNotificationsDatabase(): Resource<List<Notification>?> =
        try {
            val result = dao.getUnread()
            // A null DAO result still counts as success, with null data.
            Resource.success(
                data = result?.map { it.toNotification() }
            )
        } catch (e: Exception) {
            Resource.error(e.message.toString(), null)
        }
}
