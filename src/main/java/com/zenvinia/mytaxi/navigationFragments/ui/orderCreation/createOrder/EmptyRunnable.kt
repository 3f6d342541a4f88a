/*
 * Does nothing when run; it serves as a no-op callback.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

class EmptyRunnable : Runnable {
    override fun run() {
    }
}
