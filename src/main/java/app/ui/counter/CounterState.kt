package app.ui.counter

/**
 * What a one-shot job such as a report download shows: running, done with its result, or failed.
 */
sealed class CounterState<out T> {
    object Loading : CounterState<Nothing>()

    data class Success<out T>(val data: T) : CounterState<T>()

    data class Error(val error: Throwable) : CounterState<Nothing>()
}
