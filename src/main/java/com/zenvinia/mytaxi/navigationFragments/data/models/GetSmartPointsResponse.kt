/*
 * Response wrapper whose single data property holds a SmartPointsHolder.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

data class GetSmartPointsResponse(
    var data: SmartPointsHolder
)
