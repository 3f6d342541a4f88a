package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog

/**
 * Touching the intercom field expands the delivery sheet, like its other fields; the touch still
 * reaches the field.
 */
class IntercomTouchListener(private val dialog: DoorToDoorDeliveryBottomSheetDialog) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        dialog.bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return false
    }
}
