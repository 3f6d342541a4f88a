/*
 * After each completed capture, submits one follow-up request built from the session config's f,
 * logged as FLASH_MODE_OFF, through session.c. The work runs under the session's lock object, so
 * it is ordered with other code that synchronizes on that lock.
 */
package app.camera.callbacks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.CaptureSession;

import java.util.Collections;

public final class FlashOffCaptureCallback extends CameraCaptureSession.CaptureCallback {

    public final CaptureSession session;

    public FlashOffCaptureCallback(CaptureSession session) {
        this.session = session;
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        synchronized (session.a) {
            androidx.camera.core.impl.r_2 sessionConfig = session.g;
            // With no session config there is nothing to build the request from, so the callback
            // returns without submitting anything.
            if (sessionConfig == null) {
                return;
            }

            androidx.camera.core.impl.f_2 defaultTag = sessionConfig.f;

            z.g0_2.a("CaptureSession", "Submit FLASH_MODE_OFF request");

            session.p.getClass();
            session.c(Collections.singletonList(x.p_2.a(defaultTag)));
        }
    }
}
