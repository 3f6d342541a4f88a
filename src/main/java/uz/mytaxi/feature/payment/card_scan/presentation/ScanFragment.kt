/*
 * Serves as the base fragment for camera scanning screens and owns the camera lifecycle, the
 * camera permission flow, the keep-screen-on flag and handling of devices without a camera.
 * Subclasses supply the views, preview size, error listener, flash handling and the step that
 * starts the camera. onStart checks for camera hardware. onResume sets the screen flag and, when
 * the adapter reports no cameras, checks the permission and reaches startCamera through the
 * subclass. onPause and camera errors switch everything off through setCameraEnabled. A
 * preferences flag records that the permission message was shown, so later resumes show it again
 * instead of asking the system.
 */
package uz.mytaxi.feature.payment.card_scan.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import camera.CameraErrorListener
import camera.FrameFlow
import com.zenvinia.mytaxi.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import preferences.AppPreferences
import uz.mytaxi.core.model.payment.CancellationReason
import uz.mytaxi.design.camera.CameraAdapter
import uz.mytaxi.design.camera.CameraXAdapter

abstract class ScanFragment(
    @LayoutRes contentLayoutId: Int
) : Fragment(contentLayoutId), CoroutineScope {

    /**
     * Coroutines launched from this fragment run on the main thread, so they can touch the window
     * directly.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    private val scanStore: AppPreferences by inject()

    /**
     * On a camera error, this reports the failure, turns the camera and flash off and unbinds the
     * adapter from this fragment's lifecycle.
     */
    private val cameraErrorListener: CameraErrorListener by lazy {
        CameraErrorListener(requireActivity()) {
            getErrorListener().notifyFailure(it)
            setCameraEnabled(false)
            cameraAdapter.unbindLifecycle(this)
        }
    }
    /**
     * This is lazy because requireActivity throws before the fragment is attached, and the preview
     * container must already exist on first access.
     */
    protected val cameraAdapter: CameraAdapter<FrameFlow<Bitmap>> by lazy {
        CameraXAdapter(
            requireActivity(),
            getPreviewContainer(),
            getPreviewSize(),
            cameraErrorListener
        )
    }

    /**
     * This mirrors the last value passed to setCameraEnabled.
     */
    protected var isCameraActive = false

    abstract fun getPreviewSize(): Size

    abstract fun getErrorListener(): ErrorListener

    /** Where the screen reports a failed or cancelled scan. */
    interface ErrorListener {
        fun notifyFailure(cause: Throwable?)

        fun notifyCancelled(reason: CancellationReason.Closed)
    }

    abstract fun getStatusTextView(): TextView

    abstract fun getPreviewContainer(): ViewGroup

    fun showCameraPermissionMessage() {
        getStatusTextView().visibility = View.VISIBLE
        getStatusTextView().setText(R.string.camera_permission_settings_message)
        // Once this is set, onResume shows this message instead of launching the system permission
        // request.
        scanStore.isCameraPermissionShown = true
    }

    abstract fun setFlashState(isEnable: Boolean)

    abstract fun onCameraStateChanged(isEnable: Boolean)

    abstract fun requestCameraPermission(startCamera: () -> Unit)

    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setCameraEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // Sets the flag again 1500 ms later, but only while still resumed, so a pause in between,
        // which clears it, is not undone.
        launch {
            delay(1500)
            if (isResumed) activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }
        // The start flow runs only when the adapter reports zero cameras; with one or more,
        // resuming does nothing further here.
        if (cameraAdapter.getCameraCount() <= 0) {
            // From Android 6 without the permission, this asks the system directly. Otherwise
            // the subclass decides how to start the camera.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat
                    .checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (scanStore.isCameraPermissionShown) {
                    showCameraPermissionMessage()
                } else {
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                }
            } else {
                requestCameraPermission {
                    startCamera()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        context?.let {
            // FEATURE_CAMERA_ANY is true when the device has any camera, whether front, back or
            // external.
            val isEnabled = it.packageManager.hasSystemFeature(
                PackageManager.FEATURE_CAMERA_ANY
            ).also { result ->
                if (!result) {
                    Log.e(
                        "CameraAdapter",
                        "System feature 'FEATURE_CAMERA_ANY' is unavailable"
                    )
                }
            }
            // Without a camera, the status text explains why, the listener gets a failure with a
            // null cause and the adapter is disabled and unbound.
            if (!isEnabled) {
                getStatusTextView().visibility = View.VISIBLE
                getStatusTextView().setText(R.string.stripe_error_camera_unsupported)
                getErrorListener().notifyFailure(null)
                setCameraEnabled(false)
                cameraAdapter.unbindLifecycle(this)
            }
        }
    }

    /**
     * Registered as a property initializer, so it is in place before the fragment is created, as
     * the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            requestCameraPermission {
                startCamera()
            }
        } else {
            // A denial also sets the stored flag, so the next resume shows the message rather than
            // asking again.
            showCameraPermissionMessage()
        }
    }

    /**
     * Binds first so the state listener comes from a bound adapter. (The frames' reader is kept
     * out with the card OCR: CardScanFrameReader.kt.)
     */
    protected fun startCamera() {
        cameraAdapter.bindLifecycle(this)
        // On each state change, the enabled flag is taken from the adapter's own isEnabled, and
        // then the reported state is passed to the subclass.
        cameraAdapter.setStateListener {
            setCameraEnabled(cameraAdapter.isEnabled())
            onCameraStateChanged(it)
        }
    }

    /**
     * The flash always follows the camera, so switching the camera off also calls
     * setFlashState(false).
     */
    protected fun setCameraEnabled(enabled: Boolean) {
        cameraAdapter.setEnabled(enabled)
        isCameraActive = enabled
        setFlashState(enabled)
    }
}
