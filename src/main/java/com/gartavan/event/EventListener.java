package com.gartavan.event;

/**
 * Receives the events it registered for with {@link GlobalEventHandler}.
 */
public interface EventListener {
    void onEvent(Event event);
}
