/*
 * Backs the notification-detail API with a local notification store, a news endpoint, a promo-code
 * endpoint and an order DAO that holds promo codes. Read and fetch methods wrap their outcome in
 * Result and turn any thrown exception into a failure. The two promo-code DAO writes swallow
 * errors silently. Remote calls map a successful body to a domain model, or to null when the
 * expected field is absent, and otherwise parse the JSON error body into a BackendErrorException.
 */
package uz.mytaxi.feature.notifications.data.repository

import app.client.NewsApi
import app.client.PromocodeApi
import app.dao.NotificationDao
import app.dao.OrderDao
import app.notifications.database.NotificationDetailDatabaseParams
import app.entity.NotificationEntity
import app.notifications.api.NotificationApi
import org.json.JSONObject
import app.promo.PromoCode2 as PromoCode
import app.notifications.query.NotificationDetailParams
import app.notifications.query.NotificationQuery
import app.request.RequestModel
import app.util2.RequestSnapshot
import app.util2.RequestSession
import support.ClearOrdersStatement
import uz.mytaxi.feature.notifications.core.BackendErrorException
import uz.mytaxi.feature.notifications.domain.models.NotificationDetail

class NotificationDetailRepositoryImpl(
    private val notificationDao: NotificationDao,
    private val service: NewsApi,
    private val promoCodeService: PromocodeApi,
    private val promoCodeDao: OrderDao
) : NotificationApi {

    override suspend fun markAsRead(request: RequestModel): Int {
        // Throws ClassCastException if payload is not a NotificationDetail. Writes the row and
        // returns dao.update's result.
        val params = request.payload as NotificationDetail
        return notificationDao.update(
            NotificationEntity(
                params.id,
                params.body,
                params.url,
                params.date,
                params.read,
                params.preview,
                params.title,
                params.image,
                params.isOneSignal,
                params.osNotificationId
            )
        )
    }

    /**
     * Reports whether the order DAO already has a row for the snapshot's promo code name; a DAO
     * error becomes a failure rather than false.
     */
    override suspend fun toSerializable(promoCode: RequestSnapshot): Result<Boolean> {
        return try {
            Result.success(promoCodeDao.hasOrder(promoCode.promoCodeName))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun fetchNotificationDetail(params: NotificationDetailDatabaseParams): Result<NotificationDetail?> {
        return try {
            // A missing row is not an error: findById returning null yields success(null), so
            // callers must handle both a null value and a failure.
            val entity = notificationDao.findById(params.id)
            val domain = entity?.let {
                NotificationDetail(
                    id = it.id,
                    body = it.body,
                    url = it.url,
                    date = it.date,
                    read = it.read,
                    preview = it.preview,
                    title = it.title,
                    image = it.image,
                    isOneSignal = it.isOneSignal,
                    osNotificationId = it.osNotificationId
                )
            }
            Result.success(domain)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun loadNotifications() {
        try {
            // Empties the promo-code table; any exception is discarded, so callers cannot tell
            // whether the delete happened.
            promoCodeDao.deleteAll()
        } catch (e: Exception) {
        }
    }

    override suspend fun fetchNotificationState(session: RequestSession) {
        try {
            // Stores the result of copyPromo() on the session's promo code as a one-element batch;
            // errors are dropped.
            promoCodeDao.upsertAll(arrayOf(session.promoCode.copyPromo()))
        } catch (e: Exception) {
        }
    }

    override suspend fun sendNotificationQuery(query: NotificationQuery): Result<PromoCode?> {
        return try {
            val response = promoCodeService.getPromocodeInfo(
                query.clientId,
                query.code
            )

            if (response.isSuccessful) {
                // A successful response whose body or promoCode is null yields success(null); a
                // present promo is converted using the requesting client's id.
                val promo = response.body()?.promoCode
                if (promo != null) {
                    Result.success(
                        value = promo.toPromoModel(query.clientId)
                    )
                } else {
                    Result.success(null)
                }
            } else {
                // Reads error.type from the JSON error body, e.g. {"error":{"type":"expired"}}
                // gives "expired". The fallback applies only when there is no error body. A body
                // that is not JSON, or that lacks these keys, makes org.json throw, and that
                // exception becomes the failure instead.
                val errorType = response.errorBody()?.string()
                    ?.let { JSONObject(it) }
                    ?.getJSONObject("error")
                    ?.getString("type")
                    ?: "service_error"

                ClearOrdersStatement.closeQuietly(response)
                // Thrown inside the try so the catch below turns it into Result.failure; it never
                // escapes the method.
                throw BackendErrorException(errorType)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun fetchNotificationPayload(params: NotificationDetailParams): Result<NotificationDetail?> {
        return try {
            val response = service.getNews(
                params.language,
                params.id
            )

            if (response.isSuccessful) {
                val info = response.body()?.info
                if (info != null) {
                    // Combines the server's text, title and image with the date, read and preview
                    // values from the caller's params; url and the OneSignal fields are left at
                    // their defaults.
                    val model = NotificationDetail(
                        id = params.id.toInt(),
                        body = info.text,
                        date = params.date,
                        read = params.read,
                        preview = params.preview,
                        title = info.title,
                        image = info.imageUrl
                    )

                    Result.success(model)
                } else {
                    Result.success(null)
                }
            } else {
                // Same parsing as sendNotificationQuery but reads error.message; here the
                // exception is returned directly rather than thrown and caught.
                val errorMessage = response.errorBody()?.string()
                    ?.let { JSONObject(it) }
                    ?.getJSONObject("error")
                    ?.getString("message")
                    ?: "service_error"

                ClearOrdersStatement.closeQuietly(response)
                val exception = BackendErrorException(errorMessage)

                Result.failure(exception)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
