package successtoast

import android.content.Context
import android.widget.Toast

/** A short toast confirming that an action went through. */
class SuccessToast(private val context: Context, private val message: String) {
    fun show() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
