/*
 * Handles Firebase Cloud Messaging data messages and token refreshes. A message whose "command" is
 * "get-http-logs" or "get-simple-logs" makes LogManager send logs, but only when "hour" parses as
 * a number; any other command is ignored. A new token is saved in AppPreferences, then uploaded
 * through UserRepository only while an access token is stored. Dependencies are resolved lazily
 * through Koin.
 */
package com.zenvinia.mytaxi.gcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logger2
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import preferences.AppPreferences
import app.push.ServiceLogCallback
import api.repository.UserRepository
import uz.mytaxi.logger.manager.LogManager

class MyFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {
    private val pref: AppPreferences by inject()
    private val api: UserRepository by inject()
    val logManager: LogManager by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger2.forest.log(remoteMessage.data.toString())
        // A missing "command" key yields null, which matches no branch.
        when (remoteMessage.data.getOrDefault("command", null)) {
            "get-http-logs" -> {
                val beforeHours: Long? =
                    remoteMessage.data.getOrDefault("hour", null)?.toLongOrNull()
                beforeHours?.let {
                    logManager.sendHttpLog(it)
                }
            }
            "get-simple-logs" -> {
                val beforeHours: Long? =
                    remoteMessage.data.getOrDefault("hour", null)?.toLongOrNull()
                beforeHours?.let {
                    logManager.sendSimpleLog(it)
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        // The token is stored before the upload check, so it is kept even when no session exists
        // yet.
        pref.fcmToken = token
        uploadToken(token)
    }

    fun uploadToken(token: String) {
        // Only sent once a user session exists
        if (pref.accessToken.isNotEmpty()) {
            api.uploadToken(token, ServiceLogCallback(this))
        }
    }

    /**
     * Uploads a token the way onNewToken does; UserManager calls it for the installation token.
     */
    fun sendRegistrationToServer(token: String, oldToken: String) {
        uploadToken(token)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * A service object outside Android's lifecycle: its dependencies all come from Koin.
         */
        val instance by lazy { MyFirebaseMessagingService() }
    }
}
