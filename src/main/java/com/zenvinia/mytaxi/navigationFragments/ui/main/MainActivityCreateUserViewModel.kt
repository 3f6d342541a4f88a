/*
 * Function object that, when invoked, asks KoinViewModelExt for a view-model factory for
 * UserViewModel from the given owner and Koin scope, repeating the lookup on every call.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import androidx.lifecycle.s0_2
import com.zenvinia.mytaxi.mvvm.user.viewmodel.UserViewModel
import org.koin.core.scope.Scope
import viewmodels.KoinViewModelExt

class MainActivityCreateUserViewModel(private val owner: s0_2, private val scope: Scope) :
    () -> Any {
    override operator fun invoke(): Any {
        return KoinViewModelExt.getViewModelFactory(
            owner,
            UserViewModel::class, null, null, scope
        )
    }
}
