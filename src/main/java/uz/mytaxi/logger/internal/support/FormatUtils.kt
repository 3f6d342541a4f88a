package uz.mytaxi.logger.internal.support

import java.net.URLDecoder

/**
 * Text forms of logged request bodies.
 */
object FormatUtils {
    /**
     * A form body as one "name: value" line a field, decoded: "a=1&b=x%20y" gives "a: 1\nb: x y".
     */
    @JvmStatic
    fun formatUrlEncoded(form: String): String =
        form.split("&").joinToString("\n") { URLDecoder.decode(it, "UTF-8").replaceFirst("=", ": ") }
}
