/*
 * Ends a session and relaunches the app: cleanUp wipes the local database, stored user info and
 * the global user and token; restartApp and changeAppLanguage then open a fresh task.
 */
package com.zenvinia.mytaxi.navigationFragments.data

import android.content.Context
import android.content.Intent
import com.zenvinia.mytaxi.activity.RegisterActivity
import com.zenvinia.mytaxi.activity.StartActivity
import com.zenvinia.mytaxi.db.HelperFactory
import com.zenvinia.mytaxi.util.Global
import com.zenvinia.mytaxi.util.Settings

object Logout {
    fun cleanUp(settings: Settings) {
        HelperFactory.getHelper().dropDatabase()
        settings.clearUserInfo()
        val global = Global.getInstance()
        global.USER = null
        global.USER_TOKEN = null
    }

    fun restartApp(context: Context) {
        val intent = Intent(context, StartActivity::class.java)
        // Clear-task with new-task empties the back stack, so no earlier screen survives the
        // restart.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun changeAppLanguage(context: Context) {
        val intent = Intent(context, RegisterActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

}
