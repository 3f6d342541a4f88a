/*
 * Function object that, on each invocation, resolves CorporateCompanyPreferences from the
 * component's Koin container with no qualifier or parameters; Koin throws if no definition is
 * registered.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import preferences.CorporateCompanyPreferences

class MainActivityInjectCorporatePreferences(private val component: ComponentCallbacks) :
    () -> CorporateCompanyPreferences {
    override operator fun invoke(): CorporateCompanyPreferences {
        return component.getKoin().get<CorporateCompanyPreferences>(CorporateCompanyPreferences::class, null, null)
    }
}
