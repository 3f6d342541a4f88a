/*
 * Stores a NotificationApi as its repository after a Kotlin null check; it adds no operations of
 * its own.
 */
package feature.notifications.usecase;

import app.notifications.api.NotificationApi;

import kotlin.jvm.internal.Intrinsics;

public final class PromoCodeUseCase {
    public final NotificationApi repository;

    public PromoCodeUseCase(NotificationApi notificationApi) {
        Intrinsics.checkNotNullParameter(notificationApi, "repository");
        this.repository = notificationApi;
    }
}
