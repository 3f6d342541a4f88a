/*
 * Mutable state of an order: route points, tariff, prices, payment, comment and options. It is
 * Serializable and marked for Parceler, whose wrapper reads and writes these fields by name.
 */
package com.zenvinia.mytaxi.model

import com.zenvinia.mytaxi.navigationFragments.data.models.RoutePoint
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.Point

import java.io.Serializable

import org.parceler.Parcel

@Parcel
class OrderInfo : Serializable {
    var tariffId: Long? = null
    var predictedPrice: Int? = null
    var routePoint: RoutePoint? = null
    var predictedDistance: Int? = null
    var fixedClientCost: Int? = null
    var priceServiceCost: Int? = null
    var useBonus: Boolean = false
    var A: Point? = null
    var B: Point? = null
    var tariffPinImage: String? = null
    /**
     * Assigning a non-null tariff copies its id into tariffId and pinDefault into tariffPinImage;
     * assigning null leaves both unchanged.
     */
    var tariff: Tariff? = null
        set(value) {
            field = value
            if (field != null) {
                tariffId = field?.id
                tariffPinImage = field?.pinDefault
            }
        }
    var comment: String? = null
    var payment: Payment? = null
    var promocode: String? = null
    var airConditionerOn = false

}
