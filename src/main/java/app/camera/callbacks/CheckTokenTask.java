package app.camera.callbacks;

/**
 * Runs on the session's executor. token is the session generation captured when this check was
 * scheduled.
 */
public final class CheckTokenTask implements Runnable {

    public final CaptureSession target;
    public final long token;

    public CheckTokenTask(CaptureSession target, long token) {
        this.target = target;
        this.token = token;
    }

    @Override
    public final void run() {
        // Only reset when no newer request has started since this task was scheduled.
        if (token == target.generation) {
            target.resetCapture();
        }
    }
}
