/*
 * Runs one of two jobs chosen by type. Type 0 stores a heartbeat stamped with the current time,
 * holding the same storage lock the payload encoder takes. Any other type fetches "firebase" from
 * a ComponentHolder target. target must suit type, or the cast throws.
 */
package app.heartbeat;

import java.util.concurrent.Callable;

import app.config.ComponentHolder;

import com.google.firebase.heartbeatinfo.a_2;

public final class HeartBeatTask implements Callable {
    public final int type;
    public final Object target;

    public Object call() {
        switch (type) {
            case 0:
                a_2 storage = (a_2) target;
                synchronized (storage) {
                    storage.a.get().storeHeartBeat(System.currentTimeMillis(), storage.c.get().a());
                }
                return null;
            default:
                return ((ComponentHolder) target).get("firebase");
        }
    }

    public HeartBeatTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
