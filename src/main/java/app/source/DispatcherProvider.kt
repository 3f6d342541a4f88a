package app.source

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Gives the dispatcher blocking work (network, database) runs on, so it can be swapped in tests.
 */
interface DispatcherProvider {
    fun io(): CoroutineDispatcher
}
