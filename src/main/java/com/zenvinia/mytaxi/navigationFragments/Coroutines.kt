/*
 * Launch helpers that build a new CoroutineScope on each call: io runs a block on the IO
 * dispatcher, and ioThenMain runs it there and delivers the result on Main.
 */
package com.zenvinia.mytaxi.navigationFragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object Coroutines {
    fun io(work: suspend (() -> Unit)) =
        CoroutineScope(Dispatchers.IO).launch { work() }

    fun <T : Any?> ioThenMain(work: suspend (() -> T?), callback: ((T?) -> Unit)) =
        CoroutineScope(Dispatchers.Main).launch {
            // Suspends the Main coroutine until the IO result arrives, without blocking the main
            // thread.
            val data = CoroutineScope(Dispatchers.IO).async rt@{ work() }.await()
            callback(data)
        }
}
