/*
 * Dispatches many single-method callback interfaces through one class. kind picks the branch
 * inside a method, target is the object that branch works on, and there is no other state. Each
 * callback casts target, and sometimes its argument, to the type its branch needs and forwards the
 * call. The longest path, onActivityResult, turns a picked image URI into a file path, downsamples
 * it, and passes it with its EXIF orientation to BitmapUtils.rotateBitmap. It saves the result as
 * a JPEG in the app files directory and shows it in the profile view, or shows a photo error
 * dialog if the saved file reaches 5 MB.
 */
package androidx.camera.lifecycle

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.CameraX
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.q_2
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.mapbox.bindgen.Expected
import com.mapbox.common.location.LiveTrackingClient
import com.mapbox.common.location.LocationServiceImpl
import com.mapbox.common.location.compat.LocationEngineCallback
import com.mapbox.common.location.compat.`LocationEngineImpl$liveTrackingObserver$1`
import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.navigationFragments.ui.profile.ProfileFragment

import de.hdodenhof.circleimageview.CircleImageView

import dialog.PhotoErrorDialog

import imaging.BitmapUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Objects

import media.MediaPaths

import notifications.NotificationsIntent

import app.camera.callbacks.b0_2

import t8.h_2
import t8.i_2

import uz.mytaxi.feature.notifications.presentation.fragment.NotificationsFragment

/**
 * Each method casts target to the type its branch of kind expects, so a mismatched kind and
 * target fails with ClassCastException when called.
 */
class MergedLambdaDispatcher(@JvmField val kind: Int, @JvmField val target: Any) :
    o.a_2,
    CallbackToFutureAdapter.Resolver<Any?>,
    f7.a_2.a_3,
    t8.a_2,
    t8.g_2,
    Expected.Action<Any?>,
    com.google.android.material.tabs.c_2.b_2,
    ActivityResultCallback<ActivityResult>,
    rl.c_2,
    Toolbar.OnMenuItemClickListener
{
    override fun apply(input: Any?): Any? = when (kind) {
        // CameraX is stored into f_2.f.e before c0.f_2.a(target) runs, and f_2.f is returned.
        0 ->
        {
            target as Context
            input as CameraX
            f_2.f.e = input
            c0.f_2.a(target)
            f_2.f
        }
        // StreamState.STREAMING
        else -> {
            // Every kind other than 0 lands here and returns null.
            target as androidx.camera.view.a_2
            target.a(PreviewView.StreamState.STREAMING)
            null
        }
    }

    // The returned string is the label CallbackToFutureAdapter gives the resulting future. Kinds 0
    // to 2 are matched explicitly, and any other kind treats target as a DeferrableSurface.
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String = when (kind) {
        0 -> {
            target as b0_2.e
            target.a = completer
            "waitFor3AResult"
        }
        1 -> {
            target as y.c_2
            // The completer is not stored on the calling thread. It is wrapped, with the number 7
            // and target, in a task submitted to target.d's executor.
            target.d.execute(
                androidx.camera.camera2.internal.b_2(
                    7,
                    target,
                    completer
                )
            )
            "clearCaptureRequestOptions"
        }
        2 -> {
            target as q_2
            // Written while holding the monitor of target.a; reads elsewhere need the same monitor to
            // be sure of seeing it.
            synchronized(target.a) {
                target.k = completer
            }
            "ProcessingImageReader-close"
        }
        else -> {
            target as DeferrableSurface
            // This uses the same pattern as kind 2: the completer is written while holding
            // target.a's monitor.
            synchronized(target.a) { target.d = completer }
            "DeferrableSurface-termination($target)"
        }
    }


    // Kind 7 takes one future each from target.c and target.d and passes both to t8.k_2.g. It then
    // chains l0.f_2, which holds target and both futures, to run on target.b. Every other kind
    // hands target to t8.k_2.e.
    override fun f(value: Any?): h_2<*> = when (kind) {
        7 -> {
            target as jc.b_2
            val future = target.c.b()
            val backgroundFuture = target.d.b()
            t8.k_2.g(future, backgroundFuture).g(target.b,
                l0.f_2(target, future, backgroundFuture)
            )
        }
        else -> {
            target as com.google.firebase.remoteconfig.internal.a_2.a_3
            t8.k_2.e(target)
        }
    }


    // Picks the selected photo, downscales it, saves it to the app files and shows it
    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as ProfileFragment
        // Anything but RESULT_OK, such as a cancelled picker, leaves the profile image unchanged.
        if (result.a != Activity.RESULT_OK) return
        val intent = result.b ?: return
        val data = intent.data ?: return
        // This context is used for every provider and content lookup below.
        val context = fragment.u0()
        // For example, an external storage document id "primary:DCIM/a.jpg" splits into "primary"
        // and "DCIM/a.jpg", giving the external storage root plus "/DCIM/a.jpg". Ids on any other
        // volume give null, so the method returns without feedback.
        val path: String? = if (DocumentsContract.isDocumentUri(context, data)) {
            when {
                "com.android.externalstorage.documents" == data.authority -> {
                    val documentId = DocumentsContract.getDocumentId(data)
                    val parts = Regex(":").split(documentId).toTypedArray()
                    if ("primary".equals(parts[0], ignoreCase = true)) {
                        Environment.getExternalStorageDirectory().toString() + "/" + parts[1]
                    } else {
                        null
                    }
                }
                "com.android.providers.downloads.documents" == data.authority -> {
                    val documentId = DocumentsContract.getDocumentId(data)
                    // A downloads id that does not parse as a Long gives a null path, so nothing
                    // further happens.
                    documentId.toLongOrNull()?.let { id ->
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            id
                        )
                        MediaPaths.getDataColumn(context, contentUri, null, null)
                    }
                }
                "com.android.providers.media.documents" == data.authority -> {
                    val documentId = DocumentsContract.getDocumentId(data)
                    val parts = Regex(":").split(documentId).toTypedArray()
                    // For example, "image:42" selects the images content URI and queries the row
                    // with _id 42.
                    val contentUri: Uri? = when (parts[0]) {
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    MediaPaths.getDataColumn(context, contentUri, "_id=?", arrayOf(parts[1]))
                }
                else -> null
            }
        } else if ("content".equals(data.scheme, ignoreCase = true)) {
            // For this authority the last path segment is used as the file path directly, without
            // a query.
            if ("com.google.android.apps.photos.content" == data.authority) {
                data.lastPathSegment
            } else {
                MediaPaths.getDataColumn(context, data, null, null)
            }
        } else if ("file".equals(data.scheme, ignoreCase = true)) {
            data.path
        } else {
            null
        }
        // Whichever branch produced a null path, handling ends here and the current profile image
        // is kept.
        if (path == null) return

        // The millisecond timestamp gives each pick its own file name instead of overwriting an
        // earlier one.
        val fileName = String.format("profile_image_%d.jpg", System.currentTimeMillis())
        val file = File(fragment.s0().filesDir, fileName)
        val outputPath = file.path
        var bitmap: Bitmap?
        try {
            val options = BitmapFactory.Options()
            // This first pass reads only the dimensions into options, so it allocates no pixels.
            options.inJustDecodeBounds = true
            FileInputStream(path).use { BitmapFactory.decodeStream(it, null, options) }
            var width = options.outWidth
            var height = options.outHeight
            // Orientation 1 is the fallback when EXIF cannot be read, because the exception is
            // swallowed.
            var orientation = 1
            try {
                orientation = ExifInterface(path).getAttributeInt("Orientation", 1)
            } catch (e: Throwable) {
            }
            // Orientations 5..8 are rotated by 90 degrees
            if (orientation >= 5 && orientation <= 8) {
                width = options.outHeight
                height = options.outWidth
            }
            var sampleSize = 1
            // The size doubles until halving again would leave both sides at 256 or below. For
            // 4000x3000, it goes 1→2→4→8, and stops at 8 because 4000/8/2=250 and 3000/8/2=187, so
            // the decoded image is about 500x375.
            while (width / sampleSize / 2 > 256 || height / sampleSize / 2 > 256) {
                sampleSize *= 2
            }
            val decodeOptions = BitmapFactory.Options()
            decodeOptions.inSampleSize = sampleSize
            bitmap = BitmapUtils.rotateBitmap(
                orientation,
                FileInputStream(path).use { BitmapFactory.decodeStream(it, null, decodeOptions) }
            )
            val stream = FileOutputStream(File(outputPath))
            // The image is re-encoded as JPEG at quality 50 into the new file in filesDir.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
            stream.flush()
            stream.close()
        } catch (e: Throwable) {
            Log.d("ImageReady", "resizeAndSave: $e")
            e.printStackTrace()
            bitmap = null
        }

        // The size is checked in whole mebibytes with integer division. For example, 5,242,879
        // bytes gives 4 and passes, while 5,242,880 gives 5 and shows the error dialog.
        val length = file.length()
        val kilobyte: Long = 1024
        if (length / kilobyte / kilobyte < 5L) {
            if (bitmap != null) {
                // The saved file is loaded into the circular profile image, with the placeholder
                // drawable set for both placeholder and error. The image-changed marker is shown,
                // and the file is kept in selectedImageFile.
                val view: CircleImageView = fragment.binding.profileImage
                val imageLoader = l6.f_2.M(view.context)
                val request = h4.g_2.a_2(view.context)
                request.c = file
                request.c(view)
                request.b(R.drawable.ic_profile_placeholder)
                request.D = R.drawable.ic_profile_placeholder
                request.E = null
                imageLoader.a(request.a())
                fragment.binding.imageChangedView.visibility = View.VISIBLE
                fragment.selectedImageFile = file
            }
        } else {
            PhotoErrorDialog(fragment.u0()).show()
        }
    }

    override fun d(value: sl.b_2) {
        target as ml.a_2
        target.x(value)
    }

    override fun h(): Any? = (target as e7.c_2).g()

    override fun j(task: h_2<*>): Any? {
        target as i_2
        // On success, task.i() goes to target.d. Otherwise task.h() goes to target.c, and
        // requireNonNull throws if it is null.
        if (task.m()) {
            target.d(task.i())
        } else {
            target.c(Objects.requireNonNull(task.h()))
        }
        return null
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        target as NotificationsFragment
        // Only the read-all menu item dispatches NotificationsIntent.ReadAll to the view model.
        when (item.itemId) {
            R.id.notifications_read_enabled -> {
                target.viewModel.handleIntent(NotificationsIntent.ReadAll)
            }
        }
        // This returns true for every item, so each click is reported as handled, including ids
        // with no action.
        return true
    }

    override fun run(value: Any?) {
        // Any kind other than 9 takes the LocationEngineImpl path and casts value to a List.
        when(kind) {
            9 -> {
                LocationServiceImpl.a(target as LocationServiceImpl, value as LiveTrackingClient)
            }
            else -> {
                `LocationEngineImpl$liveTrackingObserver$1`.a(target as LocationEngineCallback<*>, value as List<*>)
            }
        }

    }
}
