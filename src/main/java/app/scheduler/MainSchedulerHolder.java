/*
 * Lazily creates one process-wide HandlerScheduler on the main looper and hands it out through
 * obtainScheduler. The holder is published by compare-and-set on a static AtomicReference.
 * Concurrent first callers may each build a holder, but only the one stored first is returned to
 * all of them.
 */
package app.scheduler;

import android.os.Looper;

import app.lazy.LazyHolder;

import java.util.concurrent.atomic.AtomicReference;

public final class MainSchedulerHolder {

    public static final AtomicReference<MainSchedulerHolder> instance = new AtomicReference<>();

    public final HandlerScheduler scheduler;

    public MainSchedulerHolder() {
        // getOrInit is called on the shared lazy holder before the scheduler is built; each worker
        // later reads the same holder.
        LazyHolder.instance.getOrInit();
        this.scheduler = new HandlerScheduler(Looper.getMainLooper());
    }

    public static HandlerScheduler obtainScheduler() {
        AtomicReference<MainSchedulerHolder> atomicReference = instance;
        while (true) {
            MainSchedulerHolder mainSchedulerHolder = atomicReference.get();
            if (mainSchedulerHolder == null) {
                mainSchedulerHolder = new MainSchedulerHolder();
                // Publish the new instance; if another thread won the race, start over and use its instance.
                boolean stored = true;
                // compareAndSet fails only when another value is already stored, so this loop
                // normally ends on its first pass, either storing or seeing the winner.
                while (true) {
                    if (atomicReference.compareAndSet(null, mainSchedulerHolder)) {
                        break;
                    }
                    if (atomicReference.get() != null) {
                        stored = false;
                        break;
                    }
                }
                if (!stored) {
                    continue;
                }
            }
            return mainSchedulerHolder.scheduler;
        }
    }
}
