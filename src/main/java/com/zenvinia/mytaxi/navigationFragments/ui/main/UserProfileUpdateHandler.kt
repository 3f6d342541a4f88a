package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.os.Handler
import android.os.Looper
import common.Resource
import com.zenvinia.mytaxi.util.Status
import com.zenvinia.mytaxi.model.UserUpdateProfileResponse
import analytics.Analytics
import flags.AppFlags
import messaging.MessagingRegistry
import messaging.MessagingService
import support.KoinLocator
import listeners.SubscribeListener
import session.clearSession
import session.restart

/**
 * Applies a profile update result to the activity. An "Unauthorized" error wipes local state and
 * restarts the app.
 */
internal class UserProfileUpdateHandler (private val receiver: MainActivity) : (Resource<Pair<*, *>?>) -> Unit {

    override fun invoke(userUpdateProfileWrapper: Resource<Pair<*, *>?>) {
        if (userUpdateProfileWrapper.data != null) {
            // The value is read only for its side effect, and the result is discarded.
            receiver.tripsRepository.value
        }
        when (userUpdateProfileWrapper.status) {
            Status.SUCCESS -> {
                (userUpdateProfileWrapper.data as? Pair<UserUpdateProfileResponse, *>)?.first?.run {
                    // A flag of exactly 0 requests a fresh messaging token; any other value skips
                    // it.
                    isFcmExist?.let { existFCM ->
                        if (existFCM == 0) {
                            (KoinLocator.getInstance().get(MessagingService::class.java) as MessagingRegistry)
                                .fetchToken()
                                .addListener(SubscribeListener(9))
                        }
                        // When set, the pending action runs immediately and is then posted again
                        // after 1000 ms, so it runs twice.
                        receiver.pendingDelayedAction?.run()
                        receiver.pendingDelayedAction?.let {
                            Handler(Looper.getMainLooper()).postDelayed(it, 1000)
                        }
                    }
                    isCorpAdmin?.let { existCorpUser ->
                        AppFlags.isBusinessEnabled = existCorpUser != 0
                        receiver.runDelayedAction()
                    }
                    compId?.let { existCompanyID ->
                        receiver.userSession.value.companyId = existCompanyID
                        receiver.runDelayedAction()
                    }

                    Analytics.log("client_name", firstName)
                    Analytics.log("gender", gender)
                    Analytics.log("phone", phone)
                    Analytics.log("email", email)
                    Analytics.log("birth_date", birthDate)
                    Analytics.log("photo", userPic)
                }
            }

            // Only the exact message "Unauthorized" logs out; every other error is ignored.
            Status.ERROR -> if (userUpdateProfileWrapper.message.toString() == "Unauthorized") {
                // Token, preferences, location database and session are all cleared before
                // restart() is called.
                receiver.buildConfig.token = ""
                receiver.preferences.clear()
                receiver.locationProvider.value.deleteAllDatabaseData()
                clearSession(receiver.preferences)
                restart(receiver)
            }
        }
    }
}
