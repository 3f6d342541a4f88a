/*
 * Watches capture results for the one with the awaited frame number, then resolves the completer
 * with null and returns true to report the match.
 */
package app.camera.callbacks;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureResultMatcher implements CaptureManager.ResultListener {

    public final long frameNumber;
    public final CallbackToFutureAdapter.Completer completer;

    public CaptureResultMatcher(long frameNumber, CallbackToFutureAdapter.Completer completer) {
        this.frameNumber = frameNumber;
        this.completer = completer;
    }

    @Override
    public final boolean matches(TotalCaptureResult totalCaptureResult) {
        long frame = frameNumber;
        CallbackToFutureAdapter.Completer completer = this.completer;
        // A result for any other frame leaves the completer untouched and returns false, so this
        // listener keeps waiting for later results.
        if (!CaptureManager.matchesFrame(totalCaptureResult, frame)) {
            return false;
        }
        completer.set(null);
        return true;
    }
}
