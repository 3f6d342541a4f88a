/*
 * Keeps the dialog, the fragment and five details of the point from construction, and on a click
 * passes those details unchanged to the fragment's displayEditOrAddSheet.
 */
package listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OnTheWayFragment
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point

/**
 * The rider confirmed changing the destination: the question closes and the edit or add sheet
 * for the point opens.
 */
class ChangeDestinationListener(
    private val dialog: AlertDialog,
    private val fragment: OnTheWayFragment,
    private val address: String,
    private val className: AddDestinationBottomSheet.DestinationType,
    private val target: AddDestinationBottomSheet.Target,
    private val pointColor: AddDestinationBottomSheet.PointColor,
    private val point: Point?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Closed first, so the question is already gone when the sheet is asked to open.
        dialog.dismiss()
        // point may be null and is forwarded as given.
        fragment.displayEditOrAddSheet(address, className, target, pointColor, point)
    }
}
