package com.gartavan.event;

/**
 * An app event: an id that listeners register for, and an optional payload.
 */
public class Event {
    private final int id;
    private final Object data;

    public Event(int id) {
        this(id, null);
    }

    public Event(int id, Object data) {
        this.id = id;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public Object getData() {
        return data;
    }
}
