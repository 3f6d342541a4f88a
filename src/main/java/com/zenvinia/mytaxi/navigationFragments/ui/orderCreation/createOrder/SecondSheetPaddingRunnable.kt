/*
 * Runnable that pads the order's map, using the second bottom sheet height given at construction
 * as the last padding argument.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

internal class SecondSheetPaddingRunnable(private val stateCallback: StateCallback, private val secondBottomSheetHeight: Int) : Runnable {

    override fun run() {
        stateCallback.order.theMap.setPadding(50, 130, 50, secondBottomSheetHeight)
    }
}
