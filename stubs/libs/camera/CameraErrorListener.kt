// Stand-in for the card scan camera framework's error listener (written after Stripe's
// camera-core, which no registry serves): the camera is a device, so no camera error comes here.
package camera

import android.content.Context

/** The screen's callback for a camera that fails (with the cause, when known). */
class CameraErrorListener(val context: Context, val callback: (Throwable?) -> Unit)
