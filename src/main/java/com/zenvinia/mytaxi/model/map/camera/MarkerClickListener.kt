/*
 * Click listener for a GoogleMarker that returns a Boolean to its caller.
 */
package com.zenvinia.mytaxi.model.map.camera

import com.zenvinia.mytaxi.model.map.GoogleMarker

interface MarkerClickListener {
    fun onClick(m: GoogleMarker): Boolean
}
