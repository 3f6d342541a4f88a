/*
 * Request holder carrying one RoutePoint, which stays null until a caller sets it.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

class MultiPointRequest {
    var route_points: RoutePoint? = null
}
