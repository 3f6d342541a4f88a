/*
 * Function object that, on each invocation, resolves PreferenceStorage from the component's Koin
 * container, passing no qualifier and no parameters to Koin.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import app.common.PreferenceStorage

class MainActivityInjectPreferenceStorage(private val component: ComponentCallbacks) :
    () -> PreferenceStorage {
    override operator fun invoke(): PreferenceStorage {
        return component.getKoin().get<PreferenceStorage>(PreferenceStorage::class, null, null)
    }
}
