/*
 * Finishes a pending torch request from capture results. When a completer is waiting and a
 * result's request has FLASH_MODE_TORCH (2) exactly when the torch is meant to be on, or any other
 * mode when it is meant to be off, the completer gets null and is cleared so it completes once.
 */
package app.camera.callbacks;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class FlashModeResultListener implements CaptureResults.CaptureResultListener {

    public final TorchController controller;


    public FlashModeResultListener(TorchController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult captureResult) {
        TorchController controller = this.controller;
        if (controller.enableTorchCompleter != null) {
            Integer flashMode = captureResult.getRequest().get(CaptureRequest.FLASH_MODE);
            // A request without a FLASH_MODE value counts as torch off.
            boolean isFlashMode = flashMode != null && flashMode.intValue() == 2;
            if (isFlashMode == controller.targetTorchEnabled) {
                controller.enableTorchCompleter.a(null);
                controller.enableTorchCompleter = null;
            }
        }
        return false;
    }
}
