package reporting

import android.util.Log

/**
 * Reports caught exceptions that the app does not rethrow: each one goes to the log with its stack
 * trace, so a handled failure still leaves a trace.
 */
class ErrorReporter private constructor() {

    fun logException(throwable: Throwable) {
        Log.e(TAG, "Handled exception", throwable)
    }

    fun report(throwable: Throwable) = logException(throwable)

    companion object {
        private const val TAG = "ErrorReporter"
        private val instance = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = instance
    }
}
