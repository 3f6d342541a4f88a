package storage

import kotlinx.coroutines.flow.MutableStateFlow

/** How many active orders the rider has; the main screen opens the order menu while it is above 0. */
val activeOrdersSize = MutableStateFlow(0)
