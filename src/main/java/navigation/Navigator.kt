package navigation

import app.navigation.NavControllerHolder
import com.zenvinia.mytaxi.R

/**
 * The order screens' way out over the shared nav controller; nothing happens while no controller
 * is held (the main screen is paused).
 */
class Navigator(private val holder: NavControllerHolder) {

    fun back() {
        holder.controller?.popBackStack()
    }

    /** Back to the order screen on the map, dropping everything above it. */
    fun backToMain() {
        holder.controller?.popBackStack(R.id.createOrder, false)
    }
}
