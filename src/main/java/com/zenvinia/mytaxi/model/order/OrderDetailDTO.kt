/*
 * Describes the JSON shape of one order's detail response so that Gson can build it by reflection.
 * The outer object wraps a single Order, which nests the car, the cost breakdown with its payment
 * method, the driver, any promo and up to four extra route points. @SerializedName maps the
 * snake_case JSON keys to Kotlin names, and @Keep stops shrinking from renaming these classes or
 * their fields.
 */
package com.zenvinia.mytaxi.model.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class OrderDetailDTO(
    val order: Order,
) {
    @Keep
    class Order(

        val car: Car?,
        @SerializedName("category_name")
        val categoryName: String?,
        @SerializedName("coordinates_a_x")
        val coordinatesAX: Double,
        @SerializedName("coordinates_a_y")
        val coordinatesAY: Double,
        @SerializedName("coordinates_b_x")
        val coordinatesBX: Double,
        @SerializedName("coordinates_b_y")
        val coordinatesBY: Double,
        val details: Details,
        val driver: Driver?,
        @SerializedName("from_adres")
        val fromAddress: String?,
        val id: Long,
        @SerializedName("min_sum_by_tarif")
        val minimal: Int?,
        val promo: Promo?,
        val rating: Double?,
        @SerializedName("route_points")
        val routePoints: RoutePoints?,
        @SerializedName("tariff_name")
        val tariffName: String,
        @SerializedName("time_order_finish")
        val orderFinishedTime: String,
        @SerializedName("time_order_start")
        val orderStartedTime: String,
        @SerializedName("to_adres")
        val toAddress: String?
    ) {
        @Keep
        class Car(
            @SerializedName("color_car")
            val carColor: String,
            @SerializedName("government_num_car")
            val governmentCarNumber: String,
            @SerializedName("model_car")
            val carModel: String
        )

        /**
         * Gson sets fields directly instead of calling this constructor, so the three "= null"
         * defaults apply only when Kotlin code builds a Details itself.
         */
        @Keep
        class Details(
            val distance: Int?,
            @SerializedName("distance_cost")
            val distanceCost: Int?,
            val duration: Int?,
            @SerializedName("order_rate")
            val orderRate: Int?,
            val payment: Payment,
            @SerializedName("surge_price")
            val surgePrice: Int?,
            @SerializedName("tips_amount")
            val tipsAmount: Int?,
            @SerializedName("total_cost")
            val totalCost: Int?,
            @SerializedName("waiting_cost")
            val waitingCost: Int?,
            @SerializedName("condition_cost")
            val airConditioner: Int? = null,
            @SerializedName("door_to_door")
            val doorToDoor: Int? = null,
            @SerializedName("cashback_amount")
            val cashbackAmount: Int? = null,
        ) {
            /**
             * Being a data class, Payment compares by alias and title, unlike the other nested
             * classes, which compare by identity.
             */
            @Keep
            data class Payment(
                val alias: String?,
                val title: String?
            )
        }

        @Keep
        class Driver(
            @SerializedName("driver_id")
            val id: Int,
            @SerializedName("count_rate")
            val rateCount: Int,
            @SerializedName("date_registration")
            val registrationDate: String,
            val name: String,
            val phone: String?,
            val photo: String,
            val rating: Double
        )

        @Keep
        class Promo(
            val amount: Int?,
            val code: Any?,
            val message: Any?
        )

        /**
         * Each of the four stops is nullable, so absent keys simply leave that stop null.
         */
        @Keep
        class RoutePoints(
            val b: P?,
            val c: P?,
            val d: P?,
            val e: P?,
        ){
            @Keep
            class P(
                val address: String?,
                val lat: Double,
                val lon: Double
            )
        }
    }
}
