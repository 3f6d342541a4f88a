/*
 * Sends screen views and named events to Firebase Analytics; screen tracking takes its instance
 * from the given activity, while both event methods get it from the application-wide App.context,
 * so they can be called without an activity.
 */
package com.zenvinia.mytaxi.ga

import android.app.Activity
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvinia.mytaxi.application.App

object AnalyticsHelper {

    fun trackScreen(activity: Activity, name: String) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        mFirebaseAnalytics.setCurrentScreen(activity, name, null)
    }

    fun trackEvent(name: String) {
        val context = App.context
        // Throws NullPointerException if App.context returns null. This overload logs the
        // event with no parameters.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        mFirebaseAnalytics.logEvent(name, null)
    }

    /**
     * Same as the one-argument overload, but the bundle's keys and values are logged as the
     * event's parameters.
     */
    fun trackEvent(name: String, bundle: Bundle) {

        val context = App.context
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        mFirebaseAnalytics.logEvent(name, bundle)
    }

}
