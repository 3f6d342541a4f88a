/*
 * Provides the shared base for a TensorFlow Lite image model. Subclasses supply the input size,
 * model buffer, interpreter options, per-pixel encoding and the inference step. The constructor
 * loads the model, builds the interpreter and allocates the input buffer. After that,
 * convertBitmapToByteBuffer scales a frame, passes each pixel to the subclass and then runs
 * inference.
 */
package uz.mytaxi.feature.payment.card_scan.base

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import org.tensorflow.lite.Interpreter

/**
 * The init block calls abstract methods while the object is still being built, so subclass
 * overrides run before the subclass's own properties are initialized.
 */
abstract class ImageClassifier(
    context: Context
) {

    abstract fun getImageSizeX(): Int

    abstract fun getImageSizeY(): Int

    abstract fun loadModelFile(context: Context): MappedByteBuffer

    abstract fun setupOptions()

    abstract fun runInference()

    abstract fun addPixelValue(pixelValue: Int)

    val intValues: IntArray by lazy {
        IntArray(getImageSizeX() * getImageSizeY())
    }
    /**
     * This is declared before the init block, so it already exists when setupOptions runs there
     * and can be changed before the interpreter is built.
     */
    val options: Interpreter.Options = Interpreter.Options()
    var tfliteModel: MappedByteBuffer?
    var interpreter: Interpreter? = null
    var imgData: ByteBuffer? = null

    init {
        tfliteModel = loadModelFile(context)
        setupOptions()
        interpreter = Interpreter(tfliteModel!!, options)
        // One image times X times Y times 3 channels: for example, 224×224 gives 150528 values,
        // and at four bytes each the buffer holds 602112 bytes.
        val dimImgSize = 1 * getImageSizeX() * getImageSizeY() * 3
        imgData = ByteBuffer.allocateDirect(4 * dimImgSize)
        imgData?.order(ByteOrder.nativeOrder())
    }


    fun convertBitmapToByteBuffer(bitmap: Bitmap) {
        if (interpreter == null) Log.e("CardScan", "Image classifier has not been initialized; Skipped.")

        imgData?.let {
            // Resets the position to zero so relative writes for each frame start at the beginning
            // rather than running past the limit on the second frame.
            imgData?.rewind()

            val resizedCardNumberBitmap =
                Bitmap.createScaledBitmap(
                    bitmap,
                    getImageSizeX(),
                    getImageSizeY(),
                    false
                )

            // A stride equal to the width reads the whole resized bitmap row by row into
            // intValues, which holds exactly X×Y entries.
            resizedCardNumberBitmap.getPixels(
                intValues,
                0,
                resizedCardNumberBitmap.width,
                0,
                0,
                resizedCardNumberBitmap.width,
                resizedCardNumberBitmap.height
            )

            // Hand every pixel of the resized bitmap to the subclass.
            var pixel = 0

            for (i in 0 until (getImageSizeX() * getImageSizeY())) {
                addPixelValue(intValues[pixel++])
            }
        }

        // This runs after the pixel loop, and also when imgData is null.
        runInference()
    }
}
