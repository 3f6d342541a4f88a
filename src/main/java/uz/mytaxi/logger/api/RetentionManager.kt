/*
 * Deletes log records older than a fixed period from both log tables; enforce does nothing while
 * the shared repository in LoggerStorage is still unset.
 */
package uz.mytaxi.logger.api

import android.content.Context
import uz.mytaxi.logger.internal.LoggerStorage

/** Keeps the log database small: records older than [period] are deleted. */
class RetentionManager(context: Context, private val period: Period) {

    enum class Period(val millis: Long) {
        ONE_DAY(24L * 60 * 60 * 1000),
        ONE_WEEK(7L * 24 * 60 * 60 * 1000),
    }

    suspend fun enforce() {
        val database = LoggerStorage.loggerRepository?.database ?: return
        // With ONE_DAY (86,400,000 ms) and a clock reading 100,000,000 ms, the cutoff is
        // 13,600,000.
        val cutoff = System.currentTimeMillis() - period.millis
        database.httpLogDao().deleteBefore(cutoff)
        database.simpleLogDao().deleteBefore(cutoff)
    }
}
