/*
 * Receives the chosen Payment, or a comment that may be null.
 */
package com.zenvinia.mytaxi.navigationFragments

import com.zenvinia.mytaxi.model.Payment

interface OnWishesSelected {
    fun onPaymentSelected(payment: Payment)
    fun onCommentSelected(comment: String?)
}
