package com.zenvinia.mytaxi.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts [job] in a new coroutine on the main thread and returns at once; suspend calls inside
 * (Room DAOs) do their own work off the main thread.
 */
fun launchCoroutine(job: suspend () -> Unit): Job =
    CoroutineScope(Dispatchers.Main).launch { job() }
