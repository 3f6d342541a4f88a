/*
 * Keeps one shared map from event id to listeners and delivers each dispatched event to the
 * listeners of its id on the main thread. Registration, removal and the lookup in deliver all lock
 * the same instance. deliver copies the list inside the lock before calling out, so a listener may
 * register or remove listeners from inside onEvent.
 */
package com.gartavan.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app-wide event bus: listeners register for event ids, and a dispatched event reaches every
 * listener registered for its id, on the main thread.
 */
public class GlobalEventHandler {
    private static GlobalEventHandler instance;

    private final Map<Integer, List<EventListener>> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized GlobalEventHandler getInstance() {
        if (instance == null) {
            instance = new GlobalEventHandler();
        }
        return instance;
    }

    public synchronized void addEventListeners(EventListener listener, int... eventIds) {
        for (int eventId : eventIds) {
            List<EventListener> list = listeners.get(eventId);
            if (list == null) {
                list = new ArrayList<>();
                listeners.put(eventId, list);
            }
            // A listener is stored at most once per id, so registering it twice still gives one
            // call per event.
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public synchronized void removeEventListener(int eventId, EventListener listener) {
        List<EventListener> list = listeners.get(eventId);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Removes the listener from every event id it registered for. */
    public synchronized void removeAllOccurency(EventListener listener) {
        for (List<EventListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public void dispatchEvent(final Event event) {
        // On the main thread the event is delivered before dispatchEvent returns; from any other
        // thread it is posted and arrives later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(() -> deliver(event));
        }
    }

    private void deliver(Event event) {
        List<EventListener> targets;
        synchronized (this) {
            List<EventListener> list = listeners.get(event.getId());
            if (list == null) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        // Iterating the copy means a listener removed during this delivery still receives this
        // event.
        for (EventListener listener : targets) {
            listener.onEvent(event);
        }
    }
}
