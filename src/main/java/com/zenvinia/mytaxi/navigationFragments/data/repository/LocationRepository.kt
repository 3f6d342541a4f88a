/*
 * Declares a suspend lookup of the last known position, which may be null.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository

import com.zenvinia.mytaxi.model.map.AbstractPosition

interface LocationRepository {
    suspend fun getLastKnownLocation(): AbstractPosition?
}
