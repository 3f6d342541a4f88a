/*
 * Wraps the order API and local database calls used during order creation so that each outcome
 * comes back as a Kotlin Result and failures are not thrown. One-shot calls are suspend functions,
 * most of which move to the IO dispatcher. Streaming calls return cold flows that send one request
 * each time they are collected and emit at most one Result, with the upstream work moved to IO by
 * flowOn. Most catch blocks rethrow coroutine cancellation, so cancelling the caller stops the
 * work instead of turning it into a failure. Some calls map HTTP 401 to UnauthorizedException, and
 * connection errors to NoInternetException.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.data.repository

import api.OrderApi
import com.zenvinia.mytaxi.model.EstimatedPrice
import com.zenvinia.mytaxi.model.EstimatedPriceResponse
import com.zenvinia.mytaxi.model.order.OrderDetailDTO
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.GetRouteResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.NearTaxisResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.SmartDestinationResponse
import com.zenvinia.mytaxi.navigationFragments.data.models.SmartPointsResponse
import com.zenvinia.mytaxi.navigationFragments.getErrorType
import com.zenvinia.mytaxi.util.BackendErrorException
import com.zenvinia.mytaxi.util.UnauthorizedException
import app.dao.CommentDao
import app.dao.OrderDao
import app.entity.OrderEntity
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import com.zenvinia.mytaxi.model.map.camera.AbstractCameraPosition
import model.ActiveOrderResult
import network.ApiErrorMapper.toLog as getHeaders
import repository.CreateOrderRepository
import uz.mytaxi.core.model.Position
import uz.mytaxi.core.util.exception.NoInternetException
import xyz.valnelix.checkinternet.CheckInternet

/**
 * Keeps no mutable state of its own. api serves every network call, internet is consulted only by
 * getAddress, and orderDao backs both database methods.
 */
class CreateOrderRepositoryImpl(
    private val api: OrderApi,
    private val internet: CheckInternet,
    private val promoCodeDao: OrderDao,
    private val orderDao: CommentDao
) : CreateOrderRepository {

    override suspend fun getViewCountOfClientStats(clientId: String): Result<String> =
        withContext(Dispatchers.IO) {
            try {
                val response = api.getViewCount(clientId)
                if (response.isSuccessful()) {
                    // The body is turned into a string, which gives "null" when the body is null.
                    // Any other non-empty text becomes "success", and an empty or "null" string is
                    // passed through unchanged. A missing body therefore still yields
                    // Result.success("null"), not a failure.
                    var success = response.body().toString().let {
                        if (it.isNotEmpty() && it != "null") {
                            "success"
                        } else {
                            it
                        }
                    }

                    Result.success(success)
                } else {
                    // A non-2xx reply uses only the HTTP status message as the error text, and the
                    // error body is not read.
                    val error = response.message()
                    Result.failure(Exception(error))
                }
            } catch (e: Exception) {
                // Cancellation must leave the coroutine rather than become a failed Result, or a
                // cancelled scope would keep treating the call as finished normally.
                if (e is CancellationException) throw e
                Result.failure(e)
            }
        }

    override suspend fun getAddressByPosition(position: Position): Result<GetAddressResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = api.getAddress(position.lat, position.lng)
                if (response.isSuccessful()) {
                    val result = response.body()

                    // A successful reply with no body is reported as a failure whose message is
                    // the text "null".
                    if (result != null) Result.success(result)
                    else Result.failure(Exception("null"))
                } else {
                    Result.failure(Exception(response.message()))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Result.failure(e)
            }
        }

    override fun getRoute(clientId: String): Flow<Result<GetRouteResponse>> {
        // The request runs only when a collector starts, and runs again for each new collector.
        // The flow emits exactly one Result and then completes.
        return flow {
            try {
                val response = api.getRoute(clientId)
                if (response.isSuccessful()) {
                    val result = response.body()
                    if (result != null) emit(Result.success(result))
                    else emit(Result.failure(Exception()))
                } else {
                    emit(Result.failure(Exception(response.message())))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                emit(Result.failure(e))
            }
        }
            .flowOn(Dispatchers.IO)
    }

    override suspend fun loadOrderDetailsNetwork(
        orderId: Long,
        clientId: String
    ): Result<OrderDetailDTO> = try {
        // There is no withContext here, so the awaited call resumes on whatever dispatcher the
        // caller uses.
        val response = api.getOrderDetails(clientId, orderId).await()
        if (response.isSuccessful()) {
            // A 2xx reply with an empty body throws a NullPointerException at the !!. The catch
            // below returns it as a failure.
            Result.success(response.body()!!)
        } else {
            // This failure carries no message, so callers cannot tell which HTTP status caused it.
            Result.failure(Exception())
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Result.failure(e)
    }

    override fun getSmartDestinations(
        clientId: String,
        position: Position
    ): Flow<Result<SmartDestinationResponse>> {
        return flow {
            try {
                // The API parameter named lan receives the longitude.
                val response = api.getSmartDestinations(
                    clientId = clientId,
                    lat = position.lat,
                    lan = position.lng
                )
                if (response.isSuccessful()) {
                    val result = response.body()
                    if (result != null) emit(Result.success(result))
                    else emit(Result.failure(Exception()))
                } else {
                    emit(Result.failure(Exception(response.message())))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                emit(Result.failure(e))
            }
        }
            .flowOn(Dispatchers.IO)
    }

    override fun getNearTaxis(
        clientId: String,
        camera: AbstractCameraPosition,
        radius: Int
    ): Flow<Result<NearTaxisResponse>> {
        return flow {
            try {
                // The camera supplies both the centre point and the zoom, so a camera move changes
                // which taxis are requested.
                val response = api.getNearTaxis(
                    clientId = clientId,
                    lat = camera.position.lat,
                    lng = camera.position.lng,
                    radius = radius,
                    zoom = camera.zoom
                )

                if (response.isSuccessful()) {
                    val result = response.body()
                    if (result != null) emit(Result.success(result))
                    else emit(Result.failure(Exception()))
                } else {
                    // A 401 is kept apart as UnauthorizedException so that callers can react to an
                    // expired session differently from other HTTP errors.
                    val isUnauthorized = response.code() == 401
                    emit(
                        Result.failure(
                            if (isUnauthorized) UnauthorizedException()
                            else Exception(response.message())
                        )
                    )
                }
            } catch (error: IOException) {
                // This catch must stay above the general Exception catch. Network failures that
                // surface as IOException become NoInternetException instead of the raw error.
                emit(Result.failure(NoInternetException()))
            } catch (error: Exception) {
                if (error is CancellationException) throw error
                emit(Result.failure(error))
            }
        }
            .flowOn(Dispatchers.IO)
    }

    override fun getAddress(position: Position): Flow<Result<GetAddressResponse>> {
        return flow {
            try {
                // Connectivity is checked before the request. When offline, the flow emits
                // NoInternetException and return@flow ends it without touching the API.
                if (!internet.check()) {
                    emit(Result.failure(NoInternetException()))
                    return@flow
                }

                val response = api.getAddress(lat = position.lat, lng = position.lng)

                if (response.isSuccessful()) {
                    val result = response.body()
                    if (result != null) emit(Result.success(result))
                    else emit(Result.failure(Exception()))
                } else {
                    emit(Result.failure(Exception(response.message())))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                emit(Result.failure(e))
            }
        }
            .flowOn(Dispatchers.IO)
    }

    override suspend fun checkGeoZone(clientId: String, position: Position): Result<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                // The coordinates are sent as strings made by Double.toString, so they are not
                // rounded.
                val response = api.checkGeoZone(clientId, position.lat.toString(), position.lng.toString())
                if (response.isSuccessful()) {
                    val result = response.body()
                    // The Result is success(true) only when the body exists and has geozoneInfo. A
                    // null body gives success(false) rather than a failure.
                    Result.success(result?.geozoneInfo != null)
                } else {
                    val isUnauthorized = response.code() == 401
                    Result.failure(if (isUnauthorized) UnauthorizedException() else Exception(response.message()))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Result.failure(e)
            }
        }

    override fun getSmartPoints(position: Position): Flow<Result<SmartPointsResponse>> {
        return flow {
            try {
                val smartPointLat = String.format(Locale.US, "%.5f", position.lat).toDouble()
                val smartPointLng = String.format(Locale.US, "%.5f", position.lng).toDouble()

                val response = api.getSmartPoints(smartPointLat, smartPointLng)
                if (response.isSuccessful()) {
                    val result = response.body()
                    if (result != null) emit(Result.success(result))
                    else emit(Result.failure(Exception()))
                } else {
                    emit(Result.failure(Exception(response.message())))
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                emit(Result.failure(e))
            }
        }
            .flowOn(Dispatchers.IO)
    }

    override fun getNewEstimate(price: EstimatedPrice): Flow<Result<EstimatedPriceResponse>> {
        return flow {
            try {
                // The safe call also covers a missing route, so a null route is reported as
                // "PointA is empty". When both points are missing, only PointA is named.
                if (price.route?.pointA == null) {
                    emit(Result.failure(Exception("PointA is empty")))
                    return@flow
                } else if (price.route.pointB == null) {
                    emit(Result.failure(Exception("PointB is empty")))
                    return@flow
                } else {
                    // The estimate request is sent only after both route points are present.
                    val response = api.getNewEstimate(price)

                    if (response.isSuccessful()) {
                        val result = response.body()
                        if (result != null) emit(Result.success(result))
                        else emit(Result.failure(Exception()))
                    } else {
                        emit(Result.failure(Exception(response.message())))
                    }
                }
            } catch (error: Exception) {
                if (error is CancellationException) throw error
                emit(Result.failure(error))
            }
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun checkActiveOrder(userId: String): Result<ActiveOrderResult> =
        try {
            val response = api.getActiveOrder(clientId = userId).await()
            if (response.isSuccessful()) {
                // The body is paired with whatever getHeaders derives from the same response. A
                // null body throws at the !! and ends up in the catch.
                Result.success(
                    ActiveOrderResult(
                        response.body()!!,
                        getHeaders(response)
                    )
                )
            } else Result.failure(
                BackendErrorException(
                    response.errorBody()?.let {
                        // When there is no error body, let yields null and toString turns it into
                        // the text "null". In that case BackendErrorException carries "null" as
                        // its message.
                        it.getErrorType()
                    }.toString(),
                    getHeaders(response)
                )
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }

    override suspend fun saveOrderDatabase(order: OrderEntity) {
        try {
            // The insert goes through orderDao, which is the same DAO that
            // getStatusRequiredOrdersDatabase reads from. Callers cannot tell whether the row was
            // written.
            orderDao.insert(order)
        } catch (e: Exception) {
            // Save errors are ignored
        }
    }

    /**
     * There is no flowOn here, so the request runs in the collector's context.
     */
    override fun getSurges(position: Position) = flow {
        try {
            val response = api.getSurges(
                lat = position.lat, lan = position.lng
            )
            // The elvis operator ends the flow with return@flow when the body is null. A collector
            // can therefore see the flow complete with no value, either from that or from an
            // error.
            emit(response.body() ?: return@flow)
        } catch (e: Exception) {
            // Errors are ignored; nothing is emitted
        }
    }

    override suspend fun getStatusRequiredOrdersDatabase(): Result<List<OrderEntity>> =
        try {
            // Whatever getAllComments returns is wrapped as it is, and an empty list is still a
            // success.
            Result.success(orderDao.getAllComments())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
}
