// Stand-in for the card scan's CameraX adapter (uz.mytaxi.design.camera, written after Stripe's
// camera-core, which no registry serves): it would show the back camera's preview in the given
// container; the camera is a device, so nothing opens and no frames come.
package uz.mytaxi.design.camera

import android.app.Activity
import android.graphics.Bitmap
import android.util.Size
import android.view.ViewGroup
import camera.CameraErrorListener
import camera.FrameFlow

class CameraXAdapter(
    val activity: Activity,
    val previewView: ViewGroup,
    val minimumResolution: Size,
    val cameraErrorListener: CameraErrorListener,
) : CameraAdapter<FrameFlow<Bitmap>>()
