package payload

import android.content.Context
import app.logging.model.SimpleLogEntity
import okio.Buffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One simple log line as text: its time, tag and message, then its data when it has any. */
class LogEntrySharable(private val log: SimpleLogEntity) : Sharable {
    override fun toSharableContent(context: Context): Buffer = Buffer().apply {
        val time = log.time?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(it)) } ?: "-"
        writeUtf8("$time ${log.tag}: ${log.message}")
        log.data?.let { writeUtf8("\n$it") }
    }
}
