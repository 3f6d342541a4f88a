/*
 * Declares a readable and writable default payment and a suspending fetch of debts.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import com.zenvinia.mytaxi.model.Payment
import com.zenvinia.mytaxi.navigationFragments.data.models.DebtResponse

interface PaymentRepository {
    var defaultPayment: Payment

    suspend fun getDebts(): DebtResponse
}
