/*
 * Immutable request values for the notification detail screen. They request a detail together with
 * its listing metadata, a detail by id alone, or a promo code by name for a client. Each class
 * carries only data. equals compares every field and hashCode folds the same fields, so two
 * requests with the same fields are interchangeable in comparisons and as hash keys.
 */
package feature.notifications;

import kotlin.jvm.internal.Intrinsics;



public abstract class NotificationIntent {

    /**
     * Holds a notification id with the metadata it was listed with: a read value stored as an int,
     * a preview that may be null, and a date string.
     */
    public static final class LoadFromBackend extends NotificationIntent {
        public final String clientId;
        public final int notificationId;
        public final String preview;
        public final int read;
        public final String date;

        /**
         * Argument order differs from field order and from toString. The two ints come first, then
         * clientId, preview and date, so positional callers must keep that order.
         */
        public LoadFromBackend(int notificationId, int read, String clientId, String preview,
                               String date) {
            super();
            // clientId and date must be non-null and fail fast here. preview is not checked, and
            // equals and hashCode handle its null.
            Intrinsics.checkNotNullParameter(clientId, "clientId");
            Intrinsics.checkNotNullParameter(date, "date");
            this.clientId = clientId;
            this.notificationId = notificationId;
            this.preview = preview;
            this.read = read;
            this.date = date;
        }

        @Override
        public final String toString() {
            // The printed labels, such as LoadNotificationDetailBackendIntent, differ from the
            // class names.
            return new StringBuilder("LoadNotificationDetailBackendIntent(clientId=")
                    .append(this.clientId).append(", notificationId=").append(this.notificationId)
                    .append(", preview=").append(this.preview).append(", read=").append(this.read)
                    .append(", date=").append(this.date).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadFromBackend)) {
                return false;
            }
            LoadFromBackend loadFromBackend = (LoadFromBackend) other;
            if (!Intrinsics.areEqual(this.clientId, loadFromBackend.clientId)) {
                return false;
            }
            if (this.notificationId != loadFromBackend.notificationId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.preview, loadFromBackend.preview)) {
                return false;
            }
            if (this.read != loadFromBackend.read) {
                return false;
            }
            if (!Intrinsics.areEqual(this.date, loadFromBackend.date)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Folds clientId, notificationId, preview (0 when null), read and date with multiplier
            // 31 in that order, the same order equals checks them.
            int result = (this.clientId.hashCode() * 31 + this.notificationId) * 31;
            return (((result) + (this.preview == null ? 0 : this.preview.hashCode())) * 31 + this.read) * 31 + this.date.hashCode();
        }
    }

    /**
     * Carries only a notification id, so its equality is plain int comparison.
     */
    public static final class LoadFromDatabase extends NotificationIntent {
        public final int notificationId;

        public LoadFromDatabase(int notificationId) {
            super();
            this.notificationId = notificationId;
        }

        @Override
        public final String toString() {
            return new StringBuilder("LoadNotificationDetailDatabaseIntent(notificationId=").append(this.notificationId).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadFromDatabase)) {
                return false;
            }
            LoadFromDatabase loadFromDatabase = (LoadFromDatabase) other;
            return this.notificationId == loadFromDatabase.notificationId;
        }

        @Override
        public final int hashCode() {
            // The id itself serves as the hash, which agrees with equals since equal ids give
            // equal hashes.
            return this.notificationId;
        }
    }

    /**
     * Pairs a client id with the promo code name to look up. Both are mandatory and checked in the
     * constructor.
     */
    public static final class LoadPromoCode extends NotificationIntent {
        public final String clientId;
        public final String promoCodeName;

        public LoadPromoCode(String clientId, String promoCodeName) {
            super();
            Intrinsics.checkNotNullParameter(clientId, "clientId");
            Intrinsics.checkNotNullParameter(promoCodeName, "promoCodeName");
            this.clientId = clientId;
            this.promoCodeName = promoCodeName;
        }

        @Override
        public final String toString() {
            return new StringBuilder("LoadPromoCodeBackendIntent(clientId=")
                            .append(this.clientId).append(", promoCodeName=").append(this.promoCodeName).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadPromoCode)) {
                return false;
            }
            LoadPromoCode loadPromoCode = (LoadPromoCode) other;
            if (!Intrinsics.areEqual(this.clientId, loadPromoCode.clientId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.promoCodeName, loadPromoCode.promoCodeName)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The usual 31-fold: clientId.hashCode() * 31 + promoCodeName.hashCode().
            return this.promoCodeName.hashCode() + (this.clientId.hashCode() * 31);
        }
    }
}
