/*
 * Bundles the backend-load, database-load and read-all notification use cases into one immutable
 * value object shaped like a Kotlin data class. The constructor checks all three for null before
 * storing them. Only the database-load and read-all use cases have getters; the backend one is
 * read through its public field. equals, hashCode and toString walk the fields in constructor
 * order: backend, database, read-all.
 */
package feature.notifications.usecase;


import kotlin.jvm.internal.Intrinsics;

public final class NotificationsUseCases {
    public final NotificationsUseCase loadNotificationsFromBackendUseCase;
    public final LoadNotificationsDatabaseUseCase loadNotificationsFromDatabaseUseCase;
    public final ReadAllNotificationsUseCase readAllNotificationsFromDatabaseUseCase;

    /**
     * Failure messages name the fields, not the Java parameters. For example, a null first
     * argument reports loadNotificationsFromBackendUseCase.
     */
    public NotificationsUseCases(NotificationsUseCase notificationsUseCase, LoadNotificationsDatabaseUseCase loadNotificationsDatabaseUseCase, ReadAllNotificationsUseCase readAllNotificationsUseCase) {
        Intrinsics.checkNotNullParameter(notificationsUseCase, "loadNotificationsFromBackendUseCase");
        Intrinsics.checkNotNullParameter(loadNotificationsDatabaseUseCase, "loadNotificationsFromDatabaseUseCase");
        Intrinsics.checkNotNullParameter(readAllNotificationsUseCase, "readAllNotificationsFromDatabaseUseCase");
        this.loadNotificationsFromBackendUseCase = notificationsUseCase;
        this.loadNotificationsFromDatabaseUseCase = loadNotificationsDatabaseUseCase;
        this.readAllNotificationsFromDatabaseUseCase = readAllNotificationsUseCase;
    }

    /** The names the view model's load and read-all jobs read these use cases under. */
    public final LoadNotificationsDatabaseUseCase getLoadNotifications() {
        return this.loadNotificationsFromDatabaseUseCase;
    }

    public final ReadAllNotificationsUseCase getReadAllNotifications() {
        return this.readAllNotificationsFromDatabaseUseCase;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut that skips the field comparison.
        if (this == obj) {
            return true;
        }
        // Also returns false for null, since instanceof is false for it.
        if (!(obj instanceof NotificationsUseCases)) {
            return false;
        }
        NotificationsUseCases notificationsUseCases = (NotificationsUseCases) obj;
        // Each comparison is a null-safe equals call, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.loadNotificationsFromBackendUseCase, notificationsUseCases.loadNotificationsFromBackendUseCase)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loadNotificationsFromDatabaseUseCase, notificationsUseCases.loadNotificationsFromDatabaseUseCase)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.readAllNotificationsFromDatabaseUseCase, notificationsUseCases.readAllNotificationsFromDatabaseUseCase)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as (backend*31 + database)*31 + readAll. For example, hash codes 1, 2 and 3
        // give (31+2)*31+3 = 1026. Large values wrap under Java int overflow.
        return this.readAllNotificationsFromDatabaseUseCase.hashCode() + ((this.loadNotificationsFromDatabaseUseCase.hashCode() + (this.loadNotificationsFromBackendUseCase.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The output has the form NotificationsUseCases(name=value, ...), with each value taken
        // from that use case's own toString.
        StringBuilder builder = new StringBuilder("NotificationsUseCases(loadNotificationsFromBackendUseCase=");
        builder.append(this.loadNotificationsFromBackendUseCase);
        builder.append(", loadNotificationsFromDatabaseUseCase=");
        builder.append(this.loadNotificationsFromDatabaseUseCase);
        builder.append(", readAllNotificationsFromDatabaseUseCase=");
        builder.append(this.readAllNotificationsFromDatabaseUseCase);
        builder.append(')');
        return builder.toString();
    }
}
