/*
 * Gives any ComponentCallbacks a lazy delegate that resolves the NavControllerHolder from Koin on
 * first access.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.ComponentCallbacks
import app.navigation.NavControllerHolder
import org.koin.android.ext.android.getKoin

internal fun ComponentCallbacks.navControllerHolderProvider() = lazy {
    getKoin().get<NavControllerHolder>()
}
