/*
 * Base ViewModel that gives subclasses a main-dispatcher coroutine scope bound to one Job, which
 * onCleared cancels.
 */
package com.zenvinia.mytaxi.navigationFragments.ui

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class ScopedViewModel : ViewModel() {

    protected val job = Job()

    protected val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
