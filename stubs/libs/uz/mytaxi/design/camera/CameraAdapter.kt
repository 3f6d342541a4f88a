// Stand-in for the card scan's camera framework (uz.mytaxi.design.camera, written after Stripe's
// camera-core, which no registry serves): the camera is a device, so no camera opens and no frames
// come; only the members the scan screen calls are here.
package uz.mytaxi.design.camera

import android.graphics.PointF
import androidx.lifecycle.LifecycleOwner

/** A camera bound to the lifecycles of the screens that show it, with its torch and focus. */
abstract class CameraAdapter<T> {
    private val owners = mutableSetOf<LifecycleOwner>()
    private var torchOn = false

    /** Told once a bound camera knows whether it has a torch; no camera opens here. */
    private var stateListener: ((Boolean) -> Unit)? = null

    /** The last point the screen asked the camera to focus on. */
    private var focusPoint: PointF? = null

    /** How many lifecycles the camera is bound to (0 until the screen starts it). */
    fun getCameraCount(): Int = owners.size

    fun bindLifecycle(owner: LifecycleOwner) {
        owners += owner
    }

    fun unbindLifecycle(owner: LifecycleOwner) {
        owners -= owner
    }

    /** Releases the camera from a screen that closes. */
    fun dismiss(owner: LifecycleOwner) = unbindLifecycle(owner)

    fun setStateListener(listener: (Boolean) -> Unit) {
        stateListener = listener
    }

    /** Whether the torch is on. */
    fun isEnabled(): Boolean = torchOn

    fun setEnabled(enabled: Boolean) {
        torchOn = enabled
    }

    fun focusAt(point: PointF) {
        focusPoint = point
    }
}
