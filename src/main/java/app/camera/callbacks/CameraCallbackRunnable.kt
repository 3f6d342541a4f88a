/*
 * Packs four untyped arguments with an id so one Runnable class can carry several unrelated
 * deferred tasks; run casts the arguments by position to what that id expects and performs the
 * task.
 */
package app.camera.callbacks

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.view.Surface
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.r_2
import androidx.camera.core.impl.s_2
import androidx.camera.core.impl.t_2
import androidx.camera.view.f_2
import capture.SessionCallbacks
import com.mapbox.maps.renderer.MapboxRenderer
import futures.AsyncResult
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import logging.CameraLog
import preview.SurfaceReleaseCallback

class CameraCallbackRunnable(
    val param1: Any?,
    val param2: Any?,
    val param3: Any?,
    val param4: Any?,
    val id: Int
) : Runnable {
    override fun run() {
        // A wrong type in any slot throws ClassCastException when run executes, not when the
        // runnable is built.
        when (id) {
            0 -> {
                val param1 = param1 as Camera2CameraImpl
                val key = param2 as String
                val value = param3 as r_2
                val metadata = param4 as t_2
                param1.q("Use case $key ACTIVE", null)
                val state = param1.a
                // Reuses the entry for this key in state.b, or creates and stores one from value
                // and metadata, so repeating a key never adds a second entry.
                val fullId = state.b[key] as s_2.a_2? ?: s_2.a_2(value, metadata).also {
                    state.b[key] = it
                }
                fullId.d = true
                param1.a.e(key, value, metadata)
                param1.H()
            }

            1 -> {
                val item = param1 as SessionCallbacks.CaptureCallbackWrapper
                val param1 = param2 as CameraCaptureSession
                val param2 = param3 as CaptureRequest
                val hasStableId = param4 as CaptureFailure
                // Passes the session, request and failure through unchanged to the wrapped
                // callback.
                item.callback.onCaptureFailed(param1, param2, hasStableId)
            }

            2 -> {
                val param1 = param1 as f_2
                val param2 = param2 as Surface
                val param3 = param3 as AsyncResult<*>
                val param4 = param4 as SurfaceRequest
                CameraLog.log("TextureViewImpl", "Safe to release surface.")
                val listener = param1.l
                if (listener != null) {
                    (listener as SurfaceReleaseCallback).a()
                    // Clearing the listener after calling it means it runs at most once.
                    param1.l = null
                }
                param2.release()
                // Checked by identity, so a newer result or request stored after this task was
                // posted stays in place.
                if (param1.g === param3) {
                    param1.g = null
                }
                if (param1.h === param4) {
                    param1.h = null
                }
            }

            else -> {
                param1 as ReentrantLock
                param2 as Ref.ObjectRef<*>
                param3 as MapboxRenderer
                param4 as Condition
                MapboxRenderer.b(param1, param2, param3, param4)
            }
        }
    }
}
