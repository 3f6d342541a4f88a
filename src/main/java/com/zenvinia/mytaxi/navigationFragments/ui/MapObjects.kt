/*
 * Builds the map marker options for a route's start pin and end pin. Each function loads a
 * drawable as a bitmap and sets anchor, icon and z-index on new options at the given position.
 */
package com.zenvinia.mytaxi.navigationFragments.ui

import android.content.Context
import android.graphics.Bitmap

import com.zenvinia.mytaxi.R
import com.zenvinia.mytaxi.model.map.AbstractPosition
import com.zenvinia.mytaxi.model.map.marker.AbstractMarkerOptions
import com.zenvinia.mytaxi.navigationFragments.getBitmap

fun getFromMarkerOptions(context: Context, position: AbstractPosition): AbstractMarkerOptions<Any> {
    val bitmap = getBitmap(context, R.drawable.ic_pin_start)
    return AbstractMarkerOptions<Any>(position).apply {
        anchorX = 0.5f
        // The start pin anchors at 0.9 of its height, while the end pin below anchors at its
        // center (0.5); both use z-index 1.
        anchorY = 0.9f
        icon = bitmap
        zIndex = 1
    }
}

fun getToMarkerOptions(context: Context, position: AbstractPosition): AbstractMarkerOptions<Any> {
    val bitmap = getBitmap(context, R.drawable.ic_pin_end)
    return AbstractMarkerOptions<Any>(position).apply {
        anchorX = 0.5f
        anchorY = 0.5f
        icon = bitmap
        zIndex = 1
    }
}
