/*
 * Hands a reset check to the session executor; the queued CheckTokenTask resets the capture only
 * if the token still matches the session generation.
 */
package app.camera.callbacks;

public final class DispatchCheck implements Runnable {

    public final CaptureSession target;
    public final long token;

    public DispatchCheck(CaptureSession target, long token) {
        this.target = target;
        this.token = token;
    }

    @Override
    public final void run() {
        target.executor.execute(new CheckTokenTask(target, token));
    }
}
