// Stand-in for the card scan camera framework's frame (written after Stripe's camera-core, which
// no registry serves): the camera is a device, so no frame is ever made here.
package camera

import android.graphics.Rect

/** A camera image and the bounds of the preview that shows it. */
class FrameFlow<T>(val bitmap: T, val rect: Rect)
