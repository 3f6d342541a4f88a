package com.zenvinia.mytaxi.model

/**
 * A route's end point; both coordinates default to null, so To() carries no position.
 */
class To(var lat: Double? = null, var lon: Double? = null)
