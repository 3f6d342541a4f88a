/*
 * Hands a cancel request to the session's own executor by queuing a CancelTask with the same
 * session and generation token.
 */
package app.camera.callbacks;

public final class CancelDispatch implements Runnable {

    public final CaptureSession target;
    public final long token;

    public CancelDispatch(CaptureSession target, long token) {
        this.target = target;
        this.token = token;
    }

    @Override
    public final void run() {
        target.executor.execute(new CancelTask(target, token));
    }
}
