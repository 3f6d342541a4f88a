/*
 * Turns capture callbacks into the outcome of a future completer. A completed capture resolves it
 * with null, while cancellation and failure reject it with an ImageCaptureException that carries
 * code 3 or code 2.
 */
package app.camera.callbacks;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import cameracore.CaptureCallback;
import cameracore.CaptureResultInfo;

public final class CaptureFailureCallback extends CaptureCallback {

    public final CallbackToFutureAdapter.Completer completer;

    public CaptureFailureCallback(CallbackToFutureAdapter.Completer completer) {
        super();
        this.completer = completer;
    }

    @Override
    public final void onCaptureCancelled() {
        completer.setException(new ImageCaptureException(3, "Capture request is cancelled because camera is closed", null));
    }

    @Override
    public final void onCaptureCompleted(CaptureResultInfo cameraCaptureResult) {
        // Completer.set and setException return false and change nothing once the future is done,
        // so whichever callback fires first decides the outcome.
        completer.set(null);
    }

    @Override
    public final void onCaptureFailed(CameraCaptureFailure cameraCaptureFailure) {
        // The reason is fixed to ERROR rather than read from the argument, so every failure
        // message ends with that same reason.
        CameraCaptureFailure.Reason reason = CameraCaptureFailure.Reason.ERROR;
        completer.setException(new ImageCaptureException(2, "Capture request failed with reason " + reason, null));
    }
}
