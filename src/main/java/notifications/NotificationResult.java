/*
 * The results that DefaultNotificationReducer handles. Success carries a notification list, and
 * Failure carries nothing and is shared as one INSTANCE.
 */
package notifications;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import uz.mytaxi.feature.notifications.domain.models.Notification;


public abstract class NotificationResult {

    public static final class Success extends NotificationResult {
        public final List<Notification> items;

        /**
         * Keeps the given list itself, not a copy, so later changes to that list show through
         * items.
         */
        public Success(ArrayList arrayList) {
            this.items = arrayList;
        }

        @Override
        public final String toString() {
            return "Success(list=" + this.items + ')';
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            // Intrinsics.areEqual is null-safe, so two Successes with null items are equal.
            // hashCode agrees with this by returning 0 for a null list.
            if (!Intrinsics.areEqual(this.items, success.items)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            List<Notification> list = this.items;
            return list == null ? 0 : list.hashCode();
        }
    }

    public static final class Failure extends NotificationResult {
        public static final Failure INSTANCE = new Failure();
    }

}
