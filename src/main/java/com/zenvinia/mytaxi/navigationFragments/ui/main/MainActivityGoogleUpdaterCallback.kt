/*
 * Acts on one AppUpdateInfo result for MainActivity, either through the activity's
 * appUpdateManager or through its update snackbar.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Starts the update flow when an update is available and allowed; otherwise, once the update
 * is downloaded, shows the update snackbar.
 */
internal class MainActivityGoogleUpdaterCallback(private val activity: MainActivity) :
    (AppUpdateInfo) -> Unit {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions()) == true
        ) {
            // A SendIntentException is swallowed, and a null appUpdateManager skips the flow
            // through the safe call, so neither case falls through to the snackbar branch.
            try {
                activity.appUpdateManager?.startUpdateFlow(
                    appUpdateInfo,
                    activity
                )
            } catch (ignored: IntentSender.SendIntentException) {
            }
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            // Reached only when no allowed update is offered and the install status is DOWNLOADED;
            // every other combination does nothing.
            activity.showUpdateSnackbar()
        }
    }
}
