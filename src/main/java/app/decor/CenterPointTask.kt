package app.decor

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment

/**
 * A step the order screen posts to its handler. Kind 0 refreshes what the map centre shows
 * (address, tariffs, suggestions), once the camera has a position; kind 1 applies the payment
 * types.
 */
class CenterPointTask(private val fragment: CreateOrderFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> if (fragment.hasCameraPosition()) CreateOrderFragment.onCameraIdle(fragment)
            1 -> fragment.initPaymentTypes()
        }
    }
}
