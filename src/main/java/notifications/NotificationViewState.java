/*
 * Immutable value that holds the notification flags and list produced by
 * DefaultNotificationReducer. It has value-based equals, hashCode and toString.
 */
package notifications;

import kotlin.jvm.internal.Intrinsics;


import java.util.List;

import uz.mytaxi.feature.notifications.domain.models.Notification;


public final class NotificationViewState {
    public final boolean isDefault;
    public final boolean isError;
    public final List<Notification> success;
    public final boolean readAllButton;

    /**
     * Each set bit of mask replaces its argument with the default: 1 for isDefault, 2 for isError,
     * 4 for success and 8 for readAllButton. Mask 13 keeps only isError, so (false, true, null,
     * false, 13) gives the error state.
     */
    public NotificationViewState(boolean isDefault, boolean isError, List success, boolean readAllButton, int mask) {
        isDefault = (mask & 1) != 0 ? false : isDefault;
        isError = (mask & 2) != 0 ? false : isError;
        success = (mask & 4) != 0 ? null : success;
        readAllButton = (mask & 8) != 0 ? false : readAllButton;

        this.isDefault = isDefault;
        this.isError = isError;
        this.success = success;
        this.readAllButton = readAllButton;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NotificationViewState(isDefault=");
        builder.append(this.isDefault);
        builder.append(", isError=");
        builder.append(this.isError);
        builder.append(", success=");
        builder.append(this.success);
        builder.append(", readAllButton=");
        return builder.append(this.readAllButton).append(')').toString();
    }

    public NotificationViewState() {
        // Mask 15 sets all four bits, so the result is false, false, null, false whatever the
        // arguments are.
        this(false, false, null, false, 15);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationViewState)) {
            return false;
        }
        NotificationViewState notificationViewState = (NotificationViewState) obj;
        if (this.isDefault != notificationViewState.isDefault) {
            return false;
        }
        if (this.isError != notificationViewState.isError) {
            return false;
        }
        // Null-safe list comparison, so two states that both hold a null list are equal.
        if (!Intrinsics.areEqual(this.success, notificationViewState.success)) {
            return false;
        }
        return this.readAllButton == notificationViewState.readAllButton;
    }

    @Override
    public int hashCode() {
        // Folds the four fields with a multiplier of 31. For the failure state (false, true, null,
        // false) the steps are 0, then (0 + 1) * 31 = 31, then 31 * 31 = 961, and adding 0 gives
        // 961.
        int result = (this.isDefault ? 1 : 0) * 31;
        result = (result + (this.isError ? 1 : 0)) * 31;
        List<Notification> list = this.success;
        result = (result + (list == null ? 0 : list.hashCode())) * 31;
        return result + (this.readAllButton ? 1 : 0);
    }

}
