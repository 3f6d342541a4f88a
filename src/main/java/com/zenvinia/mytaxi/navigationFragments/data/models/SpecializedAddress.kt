/*
 * Pairs an address response with a map point in one mutable holder.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point

data class SpecializedAddress(
    var getAddressResponse: GetAddressResponse,
    var pointAddress: Point
)
