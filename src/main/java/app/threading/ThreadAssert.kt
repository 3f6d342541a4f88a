/*
 * Reports whether the calling thread is the main looper's thread. It caches the main thread id in
 * an atomic holder the first time it is asked. If that id cannot be read, the check passes on
 * every thread.
 */
package app.threading

import android.os.Looper
import com.arkivanov.mvikotlin.utils.internal.atomic

object ThreadAssert {

    private val enabled = atomic(true)
    private val mainThreadId = atomic<ThreadIdHolder?>(null)

    fun isMainThread(): Boolean {
        var mainId = mainThreadId.value
        if (mainId == null) {
            mainId = ThreadIdHolder(
                try {
                    HeaderView(Looper.getMainLooper().thread.id)
                } catch (e: Exception) {
                    Logger.log("Unable to determine Main thread id: ${e.message}")
                    // After a failed lookup the holder wraps null, and because that holder is
                    // cached, the lookup is never retried.
                    null
                }
            )
            if (mainId.headerView == null) {
                Logger.log("Main thread id is undefined, main thread assert is disabled")
            }
            // Another thread may have stored its holder first; use that one then
            if (!mainThreadId.compareAndSet(null, mainId)) {
                mainId = mainThreadId.value ?: mainId
            }
        }

        val headerView = mainId.headerView
        // A null id makes this return true on any thread, so the assert is disabled instead of
        // failing.
        return headerView == null || headerView.threadId == Thread.currentThread().id
    }
}
