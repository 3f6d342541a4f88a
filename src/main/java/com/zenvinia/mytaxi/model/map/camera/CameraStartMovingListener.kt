/*
 * Listener told when the camera starts moving, with an integer reason.
 */
package com.zenvinia.mytaxi.model.map.camera

interface CameraStartMovingListener {
    fun onEvent(reason: Int)
}
