/*
 * Destination holder with an optional title, Float coordinates and an isEmpty flag.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

class PointB(
    val title: String?,
    val latitude: Float,
    val longitude: Float,
    val isEmpty: Boolean
)
