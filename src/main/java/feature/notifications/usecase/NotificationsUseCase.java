/*
 * Keeps a TimeApi under the name notificationsRepository after a Kotlin null check; it declares
 * nothing beyond that field.
 */
package feature.notifications.usecase;

import app.notifications.api.TimeApi;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsUseCase {
    public final TimeApi notificationsRepository;

    public NotificationsUseCase(TimeApi timeApi) {
        Intrinsics.checkNotNullParameter(timeApi, "notificationsRepository");
        this.notificationsRepository = timeApi;
    }
}
