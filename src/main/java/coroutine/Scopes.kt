package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * A scope of its own for work that outlives any screen; one failed job does not cancel the
 * others.
 */
fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
