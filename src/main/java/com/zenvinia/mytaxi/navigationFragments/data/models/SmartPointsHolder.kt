/*
 * Holds the smart_points list of SmartPoint entries, which may be null.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import com.zenvinia.mytaxi.model.SmartPoint

data class SmartPointsHolder(
    var smart_points: List<SmartPoint>?
)
