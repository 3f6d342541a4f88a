/*
 * Keeps one OrderInfo instance, created with the repository, alongside the three lifecycle hooks.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import com.zenvinia.mytaxi.model.OrderInfo

class CreateOrderRepositoryImpl : CreateOrderRepository {

    val orderInfo = OrderInfo()

    override fun init() {

    }

    override fun persist() {

    }

    override fun reset() {

    }
}
