/*
 * Holds a list of order ids; @Keep shields it from code shrinking.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model

import androidx.annotation.Keep

@Keep
data class OrderIds(
    val ids: ArrayList<Long>
)
