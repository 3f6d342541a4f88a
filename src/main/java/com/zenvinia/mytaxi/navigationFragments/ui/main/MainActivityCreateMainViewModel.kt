/*
 * Function object that, when invoked, asks KoinViewModelExt for a view-model factory for
 * MainViewModel from the given owner and Koin scope.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import androidx.lifecycle.s0_2
import org.koin.core.scope.Scope
import viewmodels.KoinViewModelExt

class MainActivityCreateMainViewModel(private val owner: s0_2, private val scope: Scope) :
    () -> Any {
    override operator fun invoke(): Any {
        return KoinViewModelExt.getViewModelFactory(
            owner,
            MainViewModel::class, null, null, scope
        )
    }
}
