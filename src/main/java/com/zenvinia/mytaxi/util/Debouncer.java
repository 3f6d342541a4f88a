/*
 * Collapses bursts of calls per key into one callback. Each key has one pending task, and a call
 * arriving before that task fires pushes its due time out by interval milliseconds. A single
 * scheduler thread runs the tasks, so callbacks run one at a time there, and terminate stops that
 * thread.
 */
package com.zenvinia.mytaxi.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Debouncer<T> {

    private final ScheduledExecutorService sched = Executors.newScheduledThreadPool(1);
    private final ConcurrentHashMap<T, Debouncer<T>.TimerTask> delayedMap = new ConcurrentHashMap<>();
    private final Callback<T> callback;
    private final int interval;

    public Debouncer(Callback<T> callback, int interval) {
        this.callback = callback;
        this.interval = interval;
    }

    public void call(T key) {

        TimerTask timerTask = new TimerTask(key);
        TimerTask prev;

        // If the existing task has already fired but its key is not yet removed, extend fails and
        // the loop retries until a fresh task can be inserted.
        do {
            prev = delayedMap.putIfAbsent(key, timerTask);
            if (prev == null) {
                sched.schedule(timerTask, interval, TimeUnit.MILLISECONDS);
            }
        } while (prev != null && !prev.extend());
    }

    public void terminate() {
        sched.shutdownNow();
    }

    private class TimerTask implements Runnable {
        private final T key;
        private long dueTime;
        private final Object lock = new Object();

        public TimerTask(T key) {
            this.key = key;
            extend();
        }

        public boolean extend() {
            synchronized (lock) {
                if (dueTime < 0) { // Task has been shutdown
                    return false;
                }
                dueTime = System.currentTimeMillis() + interval;
                return true;
            }
        }

        /**
         * If the task was extended, it reschedules itself for the remaining time. Otherwise it
         * marks itself done under the lock so that extend fails, then calls back and frees the
         * key.
         */
        public void run() {
            synchronized (lock) {
                long remaining = dueTime - System.currentTimeMillis();
                if (remaining > 0) { // Re-schedule task
                    sched.schedule(this, remaining, TimeUnit.MILLISECONDS);
                } else { // Mark as terminated and invoke callback
                    dueTime = -1;
                    try {
                        callback.call(key);
                    } finally {
                        delayedMap.remove(key);
                    }
                }
            }
        }
    }

}
