/*
 * States of a countdown: idle, loading, running, finished or failed, with all but Running shared
 * as singletons.
 */
package app.confirmation;

public interface TimerState {

    public static final class Idle implements TimerState {
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Finished implements TimerState {
        public static final Finished INSTANCE = new Finished();
    }

    public static final class Failed implements TimerState {
        public static final Failed INSTANCE = new Failed();
    }

    /**
     * Each instance holds a fixed 60000 ms duration and, unlike the other states, is not a
     * singleton, so instances compare by identity.
     */
    public static final class Running implements TimerState {
        public final long duration = 60000;
    }

    public static final class Loading implements TimerState {
        public static final Loading INSTANCE = new Loading();
    }
}
