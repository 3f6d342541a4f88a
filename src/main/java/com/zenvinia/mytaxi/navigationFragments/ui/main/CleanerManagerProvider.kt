/*
 * Gives any ComponentCallbacks a lazy delegate that fetches the CleanerManager from Koin on first
 * access.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.ComponentCallbacks
import com.zenvinia.mytaxi.manager.CleanerManager
import org.koin.android.ext.android.getKoin

internal fun ComponentCallbacks.cleanerManagerProvider() = lazy {
    getKoin().get<CleanerManager>()
}
