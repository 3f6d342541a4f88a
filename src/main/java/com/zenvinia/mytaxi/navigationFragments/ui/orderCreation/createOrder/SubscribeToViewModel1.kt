/*
 * Observer callback that ignores its value, clears the fragment's loading flag and schedules a map
 * refresh.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder

@Suppress("UNCHECKED_CAST")
class SubscribeToViewModel1(private val fragment: CreateOrderFragment) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        fragment.isLoading = false
        fragment.scheduleMapRefresh()
    }
}
