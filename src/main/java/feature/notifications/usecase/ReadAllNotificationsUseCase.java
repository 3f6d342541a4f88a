/*
 * Holds a TimeApi as its repository, checked for null in the constructor; it declares no further
 * operations.
 */
package feature.notifications.usecase;

import app.notifications.api.TimeApi;

import kotlin.jvm.internal.Intrinsics;

public final class ReadAllNotificationsUseCase {
    public final TimeApi repository;

    public ReadAllNotificationsUseCase(TimeApi timeApi) {
        Intrinsics.checkNotNullParameter(timeApi, "repository");
        this.repository = timeApi;
    }
}
