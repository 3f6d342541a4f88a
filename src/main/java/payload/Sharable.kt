package payload

import android.content.Context
import okio.Buffer

/** Something the logger can write out as shareable text. */
interface Sharable {
    fun toSharableContent(context: Context): Buffer
}
