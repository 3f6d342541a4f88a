/*
 * Applies the result of a user profile update to MainActivity. On success it reads the response
 * from the first element of the pair. It may then send the push token, set the business flag and
 * company id, run pending delayed work and log profile fields to analytics. On an "Unauthorized"
 * error it wipes local data and restarts the app.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.os.Handler
import android.os.Looper
import common.Resource
import com.zenvinia.mytaxi.util.Status
import com.zenvinia.mytaxi.model.UserUpdateProfileResponse
import analytics.Analytics
import com.google.firebase.installations.FirebaseInstallations
import com.zenvinia.mytaxi.gcm.MyFirebaseMessagingService
import flags.AppFlags
import utils.NumberUtils.clearSession
import l6.NumberUtils.restartApp

internal class UserProfileUpdateHandler (private val receiver: MainActivity) : (Resource<Pair<*, *>?>) -> Unit {

    override fun invoke(userUpdateProfileWrapper: Resource<Pair<*, *>?>) {
        if (userUpdateProfileWrapper.data != null) {
            receiver.logManager
        }
        when (userUpdateProfileWrapper.status) {
            Status.SUCCESS -> {
                (userUpdateProfileWrapper.data as? Pair<UserUpdateProfileResponse, *>)?.first?.run {
                    // A flag of exactly 0 sends the push token (the installation token, as sign-up
                    // and UserManager take it); any other value skips it.
                    isFcmExist?.let { existFCM ->
                        if (existFCM == 0) {
                            FirebaseInstallations.getInstance().getToken(false).addOnSuccessListener {
                                MyFirebaseMessagingService.instance.sendRegistrationToServer(it.token, "empty")
                            }
                        }
                        // This runs only when isFcmExist is non-null: the pending action runs at
                        // once and, if it is still set, is posted again to run 1000 ms later on
                        // the main looper.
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
                        receiver.userSession.corporateCompanyId = existCompanyID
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

            // Only a message whose text is exactly "Unauthorized" logs the user out; other errors
            // and loading states do nothing.
            Status.ERROR -> if (userUpdateProfileWrapper.message.toString() == "Unauthorized") {
                // The token, preferences, database and session are all cleared before restartApp,
                // so the restarted app keeps none of the old user data.
                receiver.getBuildConfig().userToken = ""
                receiver.getPreferences().clear()
                receiver.cleanerManager.deleteAllDatabaseData()
                clearSession(receiver.getPreferences())
                restartApp(receiver)
            }

            else -> {}
        }
    }
}
