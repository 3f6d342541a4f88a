/*
 * Latitude and longitude pair, both null when not given.
 */
package com.zenvinia.mytaxi.model

class From (var lat: Double? = null, var lon: Double? = null)
