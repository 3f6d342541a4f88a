package app.decor

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment

/**
 * When the rider starts dragging the map (state 1), the centre pin plays its lift (frames 0 to 28)
 * once; the screen's animation listener then loops the segment that fits the sheet.
 */
class MapPresenter(private val fragment: CreateOrderFragment) : maps.MapPresenter {
    override fun onStateChanged(state: Int) {
        if (state != 1) return
        val pin = fragment.binding.animationView
        pin.setMinFrame(0)
        pin.setMaxFrame(28)
        pin.repeatCount = 0
        pin.removeAllAnimatorListeners()
        pin.addAnimatorListener(fragment.animationListener)
        pin.playAnimation()
    }
}
