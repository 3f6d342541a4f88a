/*
 * Controller that does nothing: it accepts no value, is never active or stopped, ignores config
 * changes and enable or lock requests, and returns null as its current result.
 */
package app.camera.callbacks;

public final class NoOpController implements Controller {
    @Override
    public final boolean accept(androidx.camera.core.n_2 value) {
        return false;
    }

    @Override
    public final void onConfigChanged(androidx.camera.core.impl.r_2.b_2 builder) {
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final boolean isStopped() {
        return false;
    }

    @Override
    public final void setEnabled(boolean z) {
    }

    @Override
    public final void setLocked(boolean z) {
    }

    @Override
    public final androidx.camera.core.n_2 getCurrentResult() {
        return null;
    }
}
