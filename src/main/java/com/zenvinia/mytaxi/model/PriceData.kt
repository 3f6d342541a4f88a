/*
 * Holds the price list, read from key "prices"; null when absent.
 */
package com.zenvinia.mytaxi.model

import androidx.annotation.Keep

import com.zenvinia.mytaxi.api.PredictionTariffsResult

import java.util.ArrayList

@Keep
data class PriceData(
    val prices: ArrayList<PredictionTariffsResult>? = null
)
