package phoneentry

import android.view.View

/** Consumes a long press, so the phone field opens no selection or paste menu. */
class SuppressLongClick : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
