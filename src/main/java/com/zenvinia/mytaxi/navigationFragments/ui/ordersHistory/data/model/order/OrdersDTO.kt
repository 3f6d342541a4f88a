/*
 * Gson-mapped models for one page of order history: the outer class carries the order list with
 * count and paging fields, and each order nests its start point, end point, optional intermediate
 * stops and tariff. @Keep stops shrinking from renaming these classes, so their field names keep
 * matching the JSON keys.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.data.model.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The orders list is nullable, so callers must handle a page that arrives without it.
 */
@Keep
data class OrdersDTO(
    val orders: List<Order>?,
    @SerializedName("orders_count") val ordersCount: Int,
    val page: Int,
    @SerializedName("total_pages") val totalPages: Int
) {
    /**
     * Timestamps stay raw strings here and are not parsed; cancelReason is nullable.
     */
    @Keep
    data class Order(
        @SerializedName("client_sat_at")
        val clientSatAt: String,
        @SerializedName("finished_at")
        val finishedAt: String,
        val from: From,
        val id: Long,
        @SerializedName("route_points")
        val routePoints: RoutePoints?,
        @SerializedName("status_id")
        val statusId: Int,
        val tariff: Tariff,
        val time: String,
        val to: To,
        @SerializedName("total_cost")
        val totalCost: Int,
        @SerializedName("cancel_reason")
        val cancelReason: String?
    ) {
        @Keep
        data class From(
            val address: String,
            val lat: Double,
            val lon: Double
        )

        // Intermediate stops of the route; field names double as the JSON keys
        @Keep
        data class RoutePoints(
            val b: P?,
            val c: P?,
            val d: P?,
            val e: P?
        ) {
            /**
             * One stop, with the same shape as From and To.
             */
            @Keep
            data class P(
                val address: String,
                val lat: Double,
                val lon: Double
            )
        }

        /**
         * Category is typed Any, so Gson picks its runtime type from whatever JSON value arrives.
         */
        @Keep
        data class Tariff(
            val alias: String,
            val category: Any,
            val icon: String,
            val id: Int,
            val name: String
        )

        /**
         * End point of the order, shaped like From.
         */
        @Keep
        data class To(
            val address: String,
            val lat: Double,
            val lon: Double
        )
    }
}
