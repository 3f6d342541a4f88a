package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions

/**
 * Starts the update flow when an update is available and allowed; otherwise, at install status 11,
 * shows the update snackbar.
 */
internal class MainActivityGoogleUpdaterCallback(private val activity: MainActivity) :
    (AppUpdateInfo) -> Unit {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == 2
            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions()) == true
        ) {
            try {
                activity.appUpdateManager?.startUpdateFlow(
                    appUpdateInfo,
                    activity
                )
            } catch (ignored: IntentSender.SendIntentException) {
            }
        } else if (appUpdateInfo.installStatus() == 11) {
            activity.showUpdateSnackbar()
        }
    }
}
