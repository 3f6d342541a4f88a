/*
 * Single-method listener for a camera event that carries no arguments.
 */
package com.zenvinia.mytaxi.model.map.camera

interface CameraEventListener {
    fun onEvent()
}
