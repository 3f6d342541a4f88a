/*
 * Runnable whose kind picks one of two branches: kind 0 returns at once, and any other kind only
 * reads a static int field of the broadcast receiver, so neither branch changes state.
 */
package app.camera.callbacks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class IdleRunnable implements Runnable {

    public final int kind;

    public IdleRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                return;
            }
            default: {
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
        }
    }
}
