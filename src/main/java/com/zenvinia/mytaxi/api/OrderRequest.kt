/*
 * Builds the JSON body for creating a taxi or delivery order, with Gson field names set by
 * @SerializedName. An order can be built from explicit values through the primary or positional
 * constructors, or copied from a stored OrderEntity. The constructor without a destination
 * delegates to the other positional one with to set to null, and that one forwards to the primary
 * constructor with cardId, isFixedPrice, fixedPrice and deliveryDetails left at their defaults.
 * Every field is a var, so a caller can adjust the request after building it.
 */
package com.zenvinia.mytaxi.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.entity.OrderEntity
import extensions.fromAddress
import extensions.isNotNullOrEmpty
import java.util.Locale
import uz.mytaxi.core.model.DeliverySenderDetails
import uz.mytaxi.core.model.FixedPrice
import uz.mytaxi.core.model.Payment
import uz.mytaxi.core.model.RoutePoint

@Keep
class OrderRequest(
    var from: Point? = null,
    var to: Point? = null,
    @SerializedName("tariff_id") var tariffId: Long? = null,
    @SerializedName("payment_type_alias") var paymentTypeAlias: String? = null,
    @SerializedName("use_bonus") var useBonus: Boolean = false,
    @SerializedName("use_air_conditioner") var airConditionerOn: Boolean = false,
    @SerializedName("promo_code") var promoCode: String? = null,
    @SerializedName("comment") var comment: String? = null,
    @SerializedName("predicted_cost") var predictedPrice: Int? = null,
    @SerializedName("predicted_distance") var predictedDistance: Int? = null,
    @SerializedName("fixed_client_cost") var fixedClientCost: Int? = null,
    @SerializedName("price_service_cost") var priceServiceCost: Int? = null,
    @SerializedName("price") var price: Float? = null,
    @SerializedName("card_id") var cardId: Int? = null,
    @SerializedName("is_fixed_cost") var isFixedPrice: Boolean = false,
    @SerializedName("fixed_price_units") var fixedPrice: FixedPrice? = null,
    @SerializedName("route_points") var routePoint: RoutePoint? = null,
    @SerializedName("delivery_details") var deliveryDetails: DeliverySenderDetails? = null,
) {

    /**
     * The positional form OrderManager.createNewOrder builds a new order in.
     */
    constructor(
        from: Point?, to: Point?, tariffId: Long?, paymentTypeAlias: String?, useBonus: Boolean,
        airConditionerOn: Boolean, promoCode: String?, comment: String?, predictedPrice: Int?,
        predictedDistance: Int?, price: Float?, fixedClientCost: Int?, priceServiceCost: Int?,
        routePoint: RoutePoint?,
    ) : this(
        from, to, tariffId, paymentTypeAlias, useBonus, airConditionerOn, promoCode, comment,
        predictedPrice, predictedDistance, fixedClientCost, priceServiceCost, price, routePoint = routePoint
    )

    /**
     * The same without a destination point.
     */
    constructor(
        from: Point?, tariffId: Long?, paymentTypeAlias: String?, useBonus: Boolean,
        airConditionerOn: Boolean, promoCode: String?, comment: String?, predictedPrice: Int?,
        predictedDistance: Int?, price: Float?, fixedClientCost: Int?, priceServiceCost: Int?,
        routePoint: RoutePoint?,
    ) : this(
        from, null, tariffId, paymentTypeAlias, useBonus, airConditionerOn, promoCode, comment,
        predictedPrice, predictedDistance, price, fixedClientCost, priceServiceCost, routePoint
    )

    /**
     * Starts from the primary constructor's defaults and then overwrites each field from the
     * entity, so any entity value that is null ends up as null or as the stated fallback.
     */
    constructor(order: OrderEntity) : this() {
        from = Point(
            order.fromLatitude,
            order.fromLongitude,
            fromAddress(order)
        )

        val lat: Double? = order.toLatitude
        val lon: Double? = order.toLongitude
        val street: String? = order.toStreet
        val region: String? = order.toRegion

        // Destination text is either the formatted coordinates or the street and region
        val clientAddress: String = if (
            street.isNullOrEmpty() &&
            lat != null && lon != null
        ) {
            // Used only when there is no street but both coordinates exist, e.g. 41.3 and 69.24
            // give "41.3000 69.2400 " with a trailing space; Locale.US keeps a dot as the decimal
            // separator on any device locale.
            String.format(Locale.US, "%1\$.4f %2\$.4f ", lat, lon)
        } else {
            // Street "Amir Temur" with region "Tashkent" gives "Amir Temur Tashkent"; a street
            // alone keeps a trailing space; no street, no region and missing coordinates give "".
            buildString {
                if (!street.isNullOrEmpty()) append(street).append(" ")
                if (!region.isNullOrEmpty()) append(region)
            }
        }

        // The destination Point is always created, even when both coordinates are null and the
        // address is empty.
        to = Point(lat, lon, clientAddress)

        tariffId = order.tariff?.id
        // With no payment, or a payment whose alias is null, the order falls back to the "cash"
        // alias.
        paymentTypeAlias = order.payment?.alias ?: "cash"
        useBonus = order.useBonus ?: false
        airConditionerOn = order.airConditionerOn ?: false
        promoCode = order.promocode
        comment = order.comment
        predictedPrice = order.predictedPrice
        predictedDistance = order.predictedDistance
        fixedClientCost = order.fixedClientCost
        priceServiceCost = order.priceServiceCost
        // Without a tariff the price stays null.
        price = order.tariff?.totalPrice

        val payment = order.payment

        // cardId is copied only for the Payme and Upay aliases; for any other payment, or none, it
        // stays null.
        if (payment != null && payment.alias == Payment.PAYME_ALIAS) {
            cardId = payment.cardId
        } else if (payment != null && payment.alias == Payment.UPAY_ALIAS) {
            cardId = payment.cardId
        }

        isFixedPrice = order.isFixedPrice ?: false
        fixedPrice = order.fixedPrice
        routePoint = order.routePoint
        deliveryDetails = order.deliveryDetails
    }

    /**
     * A coordinate pair plus a human-readable address; either coordinate may be null, and the
     * address goes out under the client_address key.
     */
    @Keep
    data class Point(
        val lat: Double?,
        val lon: Double?,
        @SerializedName("client_address") val clientAddress: String?,
    )
}
