/*
 * Shows ForceUpdateDialog after a successful update check, but only when the result has a URL, the
 * activity is not finishing and the create-order screen is the current destination; any other
 * resource state is ignored.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.os.Bundle
import android.util.Log
import data.Resource
import app.model2.UpdateInfo
import app.ui.sheets.ForceUpdateDialog
import com.zenvinia.mytaxi.R

internal class UpdateInfoHandler(private val activity: MainActivity) {

    suspend fun handle(resource: Resource<UpdateInfo>) {
        when (resource) {
            is Resource.Success -> {
                if (resource.data.url == null || activity.isFinishing) return
                activity.navController.currentDestination?.run {
                    // Because run is inline, this return exits handle itself.
                    if (id != R.id.createOrder) return
                    try {
                        // A null force flag counts as an optional update, and a forced dialog is
                        // made non-cancelable so it cannot be dismissed.
                        val isForceUpdate = resource.data.isForceUpdate ?: false
                        val bundle = Bundle()
                        bundle.putString("URL", resource.data.url)
                        bundle.putBoolean("getIsForceUpdate", isForceUpdate)
                        val required = ForceUpdateDialog()
                        required.arguments = bundle
                        required.isCancelable = !isForceUpdate
                        required.show(activity.supportFragmentManager, "UpdateDialog")
                    } catch (exp: Exception) {
                        Log.e("UpdateInfoHandler", "Could not show update dialog", exp)
                    }
                }
            }

            else -> Unit
        }
    }
}
