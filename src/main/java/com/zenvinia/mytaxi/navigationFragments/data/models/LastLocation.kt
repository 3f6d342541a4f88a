/*
 * Plain holder for one latitude and longitude pair, both Float.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

class LastLocation(
    val lat: Float,
    val lng: Float
)
