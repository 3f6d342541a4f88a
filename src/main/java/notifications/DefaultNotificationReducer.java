/*
 * Folds one NotificationResult into a new NotificationViewState. A Success keeps the list and sets
 * readAllButton only when every notification reports isRead as true. A Failure gives an error
 * state with no list. The old state is checked for null but otherwise not read.
 */
package notifications;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import uz.mytaxi.feature.notifications.domain.models.Notification;


public final class DefaultNotificationReducer implements NotificationReducer {

    @Override
    public final NotificationViewState invoke(NotificationViewState oldState, NotificationResult result) {
        NotificationViewState state = (NotificationViewState) oldState;
        NotificationResult resultValue = (NotificationResult) result;

        Intrinsics.checkNotNullParameter(state, "oldState");
        Intrinsics.checkNotNullParameter(resultValue, "result");

        if (resultValue instanceof NotificationResult.Success) {
            List<Notification> notifications = ((NotificationResult.Success) resultValue).items;
            boolean isDefault = true;

            // stays true only while every notification is marked as read
            if (notifications != null) {
                for (Notification notification : notifications) {
                    if (isDefault) {
                        Boolean isRead = notification.isRead();
                        // A null isRead counts as unread and is never unboxed.
                        if (isRead == null) {
                            isDefault = false;
                        } else {
                            isDefault = isRead;
                        }
                    }
                }
            }

            // Mask 3 forces isDefault and isError to false, and the local isDefault fills the
            // readAllButton slot. A null or empty list leaves it true, so an empty Success gives
            // readAllButton true.
            return new NotificationViewState(false, false, notifications, isDefault, 3);

        } else if (resultValue instanceof NotificationResult.Failure) {
            // Mask 13 is 1 + 4 + 8, so it resets isDefault, success and readAllButton but not
            // isError. The result has isError true and every other field false or null.
            return new NotificationViewState(false, true, null, false, 13);

        } else {
            // Reached by any NotificationResult subclass other than Success and Failure.
            throw new NoWhenBranchMatchedException();
        }
    }

}
