package app.ui.counter

/**
 * The state of a screen that loads one answer: loading, offline, the answer, or the failure.
 */
sealed class HeaderView<out T> {
    object Loading : HeaderView<Nothing>()

    object Offline : HeaderView<Nothing>()

    data class Success<out T>(val data: T) : HeaderView<T>()

    data class Error(val throwable: Throwable?) : HeaderView<Nothing>()
}
