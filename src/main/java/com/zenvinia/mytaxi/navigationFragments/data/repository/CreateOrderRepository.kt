/*
 * Declares three hooks, init, persist and reset, that take no arguments and return nothing.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

interface CreateOrderRepository {
    fun init()

    fun persist()

    fun reset()
}
