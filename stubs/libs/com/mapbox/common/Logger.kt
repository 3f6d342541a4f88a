// Stand-in for com.mapbox.common.Logger (Mapbox Common, not served): writes to android.util.Log.
package com.mapbox.common

import android.util.Log

object Logger {
    @JvmStatic
    fun d(category: String, message: String) {
        Log.d(category, message)
    }

    @JvmStatic
    fun i(category: String, message: String) {
        Log.i(category, message)
    }

    @JvmStatic
    fun w(category: String, message: String) {
        Log.w(category, message)
    }

    @JvmStatic
    fun e(category: String, message: String) {
        Log.e(category, message)
    }
}
