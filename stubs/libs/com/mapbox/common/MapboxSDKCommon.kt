// Stand-in for com.mapbox.common.MapboxSDKCommon (Mapbox Common, not served): holds the
// application context that the SDK was started with.
package com.mapbox.common

import android.content.Context

object MapboxSDKCommon {
    private var appContext: Context? = null

    val context: Context
        get() = appContext ?: throw IllegalStateException("MapboxSDKCommon is not initialized")

    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }
}
