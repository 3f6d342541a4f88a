// Kept out (build/kept-out.txt): the card scan screen's frame reader, moved verbatim (into a
// class named after this file) out of CardScanFragment.kt (its frame consumer
// onCameraStreamAvailable, the OCR it reads each frame with and the OCR's input size) and out of
// ScanFragment.kt (the abstract frame consumer and the coroutine that startCamera fed it from the
// camera adapter). It reads each frame with the card OCR cardscan.CardRecognizer, which does not
// compile: its digit recognizer (RecognitionModel, RecognizedDigits, written as AppSettings and
// Resource.decode) is nowhere, its word decoder is merged into app/messaging/CompositeHolder (kept
// out), its TensorFlow Lite calls and model loader name obfuscated classes, and the models it
// loads are not in the tree.

// From ScanFragment: its abstract frame consumer, and the end of startCamera that fed it:
//     abstract suspend fun collectFrames(frames: Flow<FrameFlow<Bitmap>>)
//     this.launch {
//         collectFrames(cameraAdapter.getFrames())
//     }

package uz.mytaxi.feature.payment.card_scan.presentation

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.util.Size
import android.util.SizeF
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import camera.CameraFrame
import cardscan.CardRecognizer
import com.zenvinia.mytaxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.tensorflow.lite.Interpreter
import app.codec.StringUtils
import uz.mytaxi.core.model.payment.CardScanSheetResult
import uz.mytaxi.core.model.payment.ScannedCard
import uz.mytaxi.core.util.fragment.addRepeatingJob
import viewutil.getGlobalRect
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

// From CardScanFragment (its members as they stood there):
abstract class CardScanFrameReader : ScanFragment(R.layout.fragment_cardscan) {

    private val ocr by lazy { CardRecognizer(requireContext()) }

    override fun onCameraStreamAvailable(frames: Flow<CameraFrame<Bitmap>>) {
        // Frames are collected only while the view is at least STARTED, and collection restarts
        // when it returns to that state.
        addRepeatingJob(viewLifecycleOwner, Lifecycle.State.STARTED) {
            frames.collect { onFrame(it) }
        }
    }

    private suspend fun onFrame(frame: CameraFrame<Bitmap>) {
        val bitmap = frame.bitmap

        val imageAspect = bitmap.width.toFloat() / bitmap.height
        val frameSize = Size(frame.rect.width(), frame.rect.height())

        // Smallest size with the image's aspect ratio that covers the preview frame
        val fittedHeight = (frameSize.width / imageAspect).roundToInt()
        // Example: a 1067x600 bitmap (aspect about 1.778) in a 1080x2000 frame gives fittedHeight
        // 607, which is below 2000, so the size becomes 3556x2000.
        val minSize = if (fittedHeight >= frameSize.height) {
            Size(frameSize.width, fittedHeight)
        } else {
            Size(
                max((frameSize.height * imageAspect).roundToInt(), frameSize.width),
                frameSize.height,
            )
        }

        // Centered on the frame. Integer halving drops one pixel from odd sizes.
        val headsUpFrame = Rect(
            frame.rect.centerX() - minSize.width / 2,
            frame.rect.centerY() - minSize.height / 2,
            frame.rect.centerX() + minSize.width / 2,
            frame.rect.centerY() + minSize.height / 2,
        )

        val viewFinder = getGlobalRect(viewBinding.viewFinderWindowView)
        // Throws IllegalArgumentException out of onFrame when the view finder extends past the
        // area the image covers.
        require(
            viewFinder.left >= headsUpFrame.left &&
                viewFinder.right <= headsUpFrame.right &&
                viewFinder.top >= headsUpFrame.top &&
                viewFinder.bottom <= headsUpFrame.bottom,
        ) {
            "View finder $viewFinder is outside preview image bounds $headsUpFrame"
        }

        val imageSize = Size(bitmap.width, bitmap.height)
        val containerSize = SizeF(headsUpFrame.width().toFloat(), headsUpFrame.height().toFloat())

        // View finder relative to the preview frame
        val viewFinderInFrame = Rect(
            viewFinder.left - headsUpFrame.left,
            viewFinder.top - headsUpFrame.top,
            viewFinder.right - headsUpFrame.left,
            viewFinder.bottom - headsUpFrame.top,
        )

        // Guards the divisions below against a zero-sized container.
        require(containerSize.width > 0f && containerSize.height > 0f) {
            "Cannot project from container with non-positive dimensions"
        }

        // Project the view finder from preview frame coordinates onto the image
        val projected = RectF(
            imageSize.width.toFloat() * viewFinderInFrame.left / containerSize.width,
            imageSize.height.toFloat() * viewFinderInFrame.top / containerSize.height,
            imageSize.width.toFloat() * viewFinderInFrame.right / containerSize.width,
            imageSize.height.toFloat() * viewFinderInFrame.bottom / containerSize.height,
        )
        val viewFinderInImage = Rect(
            projected.left.roundToInt(),
            projected.top.roundToInt(),
            projected.right.roundToInt(),
            projected.bottom.roundToInt(),
        )

        val imageBounds = Rect(0, 0, imageSize.width, imageSize.height)
        // When it returns true, intersect also clips viewFinderInImage in place to the image
        // bounds. With no overlap it returns false and require throws.
        require(viewFinderInImage.intersect(imageBounds)) {
            "Given rects do not intersect $viewFinderInImage <> $imageBounds"
        }
        val crop = Rect(
            max(viewFinderInImage.left, imageBounds.left),
            max(viewFinderInImage.top, imageBounds.top),
            min(viewFinderInImage.right, imageBounds.right),
            min(viewFinderInImage.bottom, imageBounds.bottom),
        )
        // Rejects empty crops, since createBitmap needs a positive width and height.
        require(crop.left < crop.right && crop.top < crop.bottom) {
            "Cannot use negative crop"
        }
        require(
            crop.left >= 0 &&
                crop.top >= 0 &&
                crop.bottom <= bitmap.height &&
                crop.right <= bitmap.width,
        ) {
            "Crop is larger than source image"
        }

        var subset = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height())
        // Scaled to 600x375 only when the crop differs. filter=false means nearest-neighbour
        // sampling.
        if (OCR_INPUT_SIZE.width != subset.width || OCR_INPUT_SIZE.height != subset.height) {
            subset = Bitmap.createScaledBitmap(subset, OCR_INPUT_SIZE.width, OCR_INPUT_SIZE.height, false)
        }

        val ocrResult: String = withContext(Dispatchers.Default) {
            // Holding the lock on ocr keeps the interpreter swap and recognize from interleaving
            // with another caller on the same instance.
            synchronized(ocr) {
                try {
                    // Recreate both interpreters with four threads before each recognition
                    val numbersOrt = ocr.classifier
                    numbersOrt.options.setNumThreads(4)
                    // The interpreter is rebuilt only if one already exists; a null interpreter
                    // stays null. A null tfliteModel throws here and is caught below.
                    numbersOrt.interpreter = numbersOrt.interpreter?.run {
                        close()
                        Interpreter(numbersOrt.tfliteModel!!, numbersOrt.options)
                    }

                    val datesOrt = ocr.model
                    datesOrt.options.setNumThreads(4)
                    datesOrt.interpreter = datesOrt.interpreter?.run {
                        close()
                        Interpreter(datesOrt.tfliteModel!!, datesOrt.options)
                    }

                    ocr.recognize(subset) ?: ""
                } catch (t: Throwable) {
                    Log.e("Ocr", "unrecoverable exception on Ocr", t)
                    ""
                }
            }
        }

        // Month and year come from the recognizer's state after recognize, not from ocrResult.
        val month = ocr.expiry?.month
        val year = ocr.expiry?.year

        val (cardNumber, cardDate) = ocrResult to if (month != null && year != null) "$month/$year" else ""
        val allNumbers = viewBinding.tvCardNumber
        val allDates = viewBinding.tvExpDate
        allNumbers.text = cardNumber
        allDates.text = cardDate
        // A result is accepted only with exactly 16 digits in the number and 4 in the date, e.g.
        // "12/27".
        if (StringUtils.digitsOnly(cardNumber).length == 16 &&
            StringUtils.digitsOnly(cardDate).length == 4
        ) {
            val result = ScannedCard(
                number = cardNumber.toString(),
                expiryMonth = month ?: return,
                expiryYear = year ?: return
            )
            // Success, failure and cancel all use the same request and bundle keys, so the
            // listener tells them apart by the CardScanSheetResult subtype.
            setFragmentResult(
                requestKey = "CardScanRequestKey",
                result = bundleOf(
                    "CardScanBundleKey" to CardScanSheetResult.Completed(result),
                ),
            )
            resultService.finish()
            // If the fragment is no longer attached to an activity, the result is still posted but
            // dismiss is skipped.
            activity?.let { cameraAdapter.dismiss(it) }
        }
    }

    private companion object {
        val OCR_INPUT_SIZE = Size(600, 375)
    }
}
