/*
 * Function object returning the given activity's ViewModelStore on each call, so view models kept
 * there share that activity's lifetime.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityUserViewModelStore(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
