package viewutil

import android.graphics.Rect
import android.view.View

/** Where the view lies on the screen. */
fun getGlobalRect(view: View): Rect {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
}
