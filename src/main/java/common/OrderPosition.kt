package common

import android.content.Context
import android.net.ConnectivityManager
import app.entity.OrderEntity
import uz.mytaxi.core.model.Position

/** The order's pickup point, or null while either of its coordinates is unknown. */
fun getOrderPosition(order: OrderEntity): Position? {
    val lat = order.fromLatitude ?: return null
    val lng = order.fromLongitude ?: return null
    return Position(lat, lng)
}

fun getConnectivityManager(context: Context): ConnectivityManager =
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
