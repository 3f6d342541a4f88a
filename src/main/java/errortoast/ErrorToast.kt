package errortoast

import android.content.Context
import android.widget.Toast

/** A short toast telling the user what went wrong. */
class ErrorToast(private val context: Context, private val message: String) {
    fun show() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
