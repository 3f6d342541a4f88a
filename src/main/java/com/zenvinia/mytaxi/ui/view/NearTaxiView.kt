package com.zenvinia.mytaxi.ui.view

/**
 * A screen that shows the taxis near the rider: told when they could not be loaded or none is
 * around.
 */
interface NearTaxiView {
    fun onFail()

    fun noCars()
}
