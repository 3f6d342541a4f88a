package uz.mytaxi.feature.storyview.view.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A frame whose background is a blurred copy of what its root view shows behind it. [setup]
 * names the root; the blur radius is set on the returned controller.
 */
class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var controller: BlurController? = null
    private var capturing = false

    init {
        setWillNotDraw(false)
    }

    fun setup(root: ViewGroup): BlurController = BlurController(root).also {
        controller = it
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        // While the root is being captured this view draws nothing, so it does not blur itself.
        if (capturing) return
        controller?.let { blurred(it)?.let { bitmap -> canvas.drawBitmap(bitmap, null, android.graphics.Rect(0, 0, width, height), null) } }
        super.draw(canvas)
    }

    private fun blurred(controller: BlurController): Bitmap? {
        val root = controller.root
        if (width <= 0 || height <= 0 || root.width <= 0 || root.height <= 0) return null
        val scale = DOWNSCALE
        val w = maxOf(1, (width / scale).toInt())
        val h = maxOf(1, (height / scale).toInt())
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val own = IntArray(2).also { getLocationInWindow(it) }
        val rootAt = IntArray(2).also { root.getLocationInWindow(it) }
        canvas.scale(1 / scale, 1 / scale)
        canvas.translate((rootAt[0] - own[0]).toFloat(), (rootAt[1] - own[1]).toFloat())
        capturing = true
        try {
            root.draw(canvas)
        } finally {
            capturing = false
        }
        boxBlur(bitmap, maxOf(1, (controller.blurRadius / scale).toInt()))
        return bitmap
    }

    /** Averages each pixel with its neighbours within [radius], first along rows, then columns. */
    private fun boxBlur(bitmap: Bitmap, radius: Int) {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val out = IntArray(w * h)
        pass(pixels, out, w, h, radius, horizontal = true)
        pass(out, pixels, w, h, radius, horizontal = false)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    private fun pass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - r)..minOf(length - 1, i + r)) {
                    val p = if (horizontal) src[line * w + k] else src[k * w + line]
                    a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF; n++
                }
                val index = if (horizontal) line * w + i else i * w + line
                dst[index] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    /** The root whose picture is blurred and how strongly. */
    class BlurController(val root: ViewGroup) {
        var blurRadius: Float = DEFAULT_RADIUS
    }

    private companion object {
        const val DOWNSCALE = 4f
        const val DEFAULT_RADIUS = 16f
    }
}
