package ext

import android.content.Context
import android.net.ConnectivityManager
import app.entity.OrderEntity
import common.getOrderPosition
import uz.mytaxi.core.model.Position

fun Context.connectivityManager(): ConnectivityManager =
    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

/** The driver is on the way to the pickup (status 105). */
fun OrderEntity?.isCarApproaching(): Boolean = this?.status == 105

/** The driver is finishing another trip before this one (status 112). */
fun OrderEntity?.isChain(): Boolean = this?.status == 112

/** The order's last status has already been shown to the rider. */
fun OrderEntity.isConfirmingOrderShowing(): Boolean = isLastStatusShowed == true

/** No driver is known for the order yet. */
fun OrderEntity.isDriverHidden(): Boolean = driver == null

fun OrderEntity.pickupPosition(): Position? = getOrderPosition(this)

/**
 * The order status code of a socket status: arriving 105, arrived 106, in progress 107,
 * finished 109, cancelled 110, no driver found 111; null for any other text.
 */
fun String?.toStatusCode(): Int? = when (this) {
    "driver_arriving" -> 105
    "driver_arrived" -> 106
    "in_progress" -> 107
    "finished" -> 109
    "cancelled" -> 110
    "driver_not_found" -> 111
    else -> null
}
