/*
 * Turns a list of recorded calls into one UTF-8 text buffer that LoggerStorage.writeLogFile can
 * save: a prefix line, each call's summary, request and response with separator lines between
 * calls, then a postfix.
 */
package uz.mytaxi.logger.internal.support

import android.content.Context
import app.logging.model.HttpLogEntity
import com.zenvinia.mytaxi.R
import okio.Buffer
import payload.Sharable

/** The recorded HTTP calls as one shareable text: request and response of each, between separator lines. */
class HttpLogExporter(private val logs: List<HttpLogEntity>) : Sharable {

    /**
     * Two logs give prefix, call one, separator, call two, postfix; an empty list gives only the
     * prefix and postfix.
     */
    override fun toSharableContent(context: Context): Buffer = Buffer().apply {
        writeUtf8(context.getString(R.string.chucker_export_prefix) + "\n")
        logs.forEachIndexed { index, log ->
            if (index > 0) writeUtf8("\n" + context.getString(R.string.chucker_export_separator) + "\n")
            writeUtf8("${context.getString(R.string.chucker_url)}: ${log.url}\n")
            writeUtf8("${context.getString(R.string.chucker_method)}: ${log.method}\n")
            // Shows the response code, or the error message when no code was recorded.
            writeUtf8("${context.getString(R.string.chucker_status)}: ${log.responseCode ?: log.errorMessage}\n")
            writeUtf8("${context.getString(R.string.chucker_response_time)}: ${log.tookMs} ms\n")
            writeUtf8("\n${context.getString(R.string.chucker_request)}\n${log.requestHeaders.orEmpty()}\n${log.requestBody.orEmpty()}\n")
            writeUtf8("\n${context.getString(R.string.chucker_response)}\n${log.responseHeaders.orEmpty()}\n${log.responseBody.orEmpty()}\n")
        }
        writeUtf8("\n" + context.getString(R.string.chucker_export_postfix) + "\n")
    }
}
