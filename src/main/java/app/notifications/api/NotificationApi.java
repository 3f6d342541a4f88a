/*
 * Declares notification operations as coroutine-style Java methods. Each takes its inputs plus a
 * Continuation that receives the result, and returns Object, so a Kotlin caller sees either the
 * result or a suspension marker. Most results arrive wrapped in kotlin.Result, so a caller gets
 * success or failure as a value.
 */
package app.notifications.api;

import app.request.RequestModel;

import java.io.Serializable;

import kotlin.Result;

import app.notifications.database.NotificationDetailDatabaseParams;

import kotlin.coroutines.Continuation;

import uz.mytaxi.feature.notifications.domain.models.NotificationDetail;

import app.util2.RequestSession;
import app.util2.RequestSnapshot;

import app.promo.PromoCode2;

import app.notifications.query.NotificationQuery;

import app.notifications.query.NotificationDetailParams;

public interface NotificationApi {
    Object markAsRead(RequestModel requestModel, Continuation<? super Integer> continuationCallback);
    Object toSerializable(RequestSnapshot requestSnapshot, Continuation<? super Result<Boolean>> continuationCallback);
    Object fetchNotificationDetail(NotificationDetailDatabaseParams notificationDetailDatabaseParams, Continuation<? super Result<NotificationDetail>> continuationCallback);

    /**
     * The Continuation here is a raw type, so this signature does not fix what result type it
     * delivers.
     */
    Object loadNotifications(Continuation continuationCallback);

    /**
     * Completes with kotlin.Unit, which carries no data.
     */
    Object fetchNotificationState(RequestSession requestSession, Continuation<? super kotlin.Unit> continuationCallback);

    Object sendNotificationQuery(NotificationQuery notificationQuery, Continuation<? super Result<PromoCode2>> continuationCallback);

    Object fetchNotificationPayload(NotificationDetailParams notificationDetailParams, Continuation<? super Result<NotificationDetail>> continuationCallback);
}
