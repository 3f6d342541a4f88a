package app.common

import kotlinx.coroutines.flow.MutableStateFlow

/** Passes every socket event on to [flow] and keeps a copy, so a test also sees an event that a later one replaces at once. */
class RecordingStateFlow(private val flow: MutableStateFlow<SocketEvent>, val seen: MutableList<SocketEvent>) :
    MutableStateFlow<SocketEvent> by flow {
    override var value: SocketEvent
        get() = flow.value
        set(event) {
            seen.add(event)
            flow.value = event
        }

    override suspend fun emit(value: SocketEvent) {
        seen.add(value)
        flow.emit(value)
    }
}
