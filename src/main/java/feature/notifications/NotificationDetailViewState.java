/*
 * An immutable snapshot of the notification detail screen: a default flag, an error flag, the
 * loaded detail, and the result or failure of a promo code request. The six-argument constructor
 * takes a bit mask so callers can fall back to defaults per field, and NotificationReducerImpl
 * relies on it to build each new state. Value equality lets observers skip identical states.
 */
package feature.notifications;

import kotlin.jvm.internal.Intrinsics;

import uz.mytaxi.feature.notifications.domain.models.NotificationDetail;

import app.promo.PromoCode2;


public final class NotificationDetailViewState {
    public final boolean isDefault;
    public final boolean isNotificationError;
    public final NotificationDetail notificationDetail;
    public final PromoCode2 promoCodeResponse;
    public final Throwable promoCodeError;

    // each set bit of mask replaces the matching argument with its default value
    public NotificationDetailViewState(boolean isDefault, boolean isError,
                                       NotificationDetail notificationDetail, PromoCode2 promoCodeResponse,
                                       Throwable promoCodeError, int mask) {
        // Bits 1, 2, 4, 8 and 16 map in order to the five arguments. A set bit forces false for
        // the flags or null for the objects. Example: mask 27 (1+2+8+16) keeps only
        // notificationDetail.
        isDefault = (mask & 1) != 0 ? false : isDefault;
        isError = (mask & 2) != 0 ? false : isError;
        notificationDetail = (mask & 4) != 0 ? null : notificationDetail;
        promoCodeResponse = (mask & 8) != 0 ? null : promoCodeResponse;
        promoCodeError = (mask & 16) != 0 ? null : promoCodeError;
        this.isDefault = isDefault;
        this.isNotificationError = isError;
        this.notificationDetail = notificationDetail;
        this.promoCodeResponse = promoCodeResponse;
        this.promoCodeError = promoCodeError;
    }

    @Override
    public final String toString() {
        // The detail is printed under the label success, not its field name.
        return new StringBuilder("NotificationDetailViewState(isDefault=")
                .append(this.isDefault).append(", isNotificationError=").append(this.isNotificationError)
                .append(", success=").append(this.notificationDetail).append(", promoCodeResponse=")
                .append(this.promoCodeResponse).append(", promoCodeError=").append(this.promoCodeError)
                .append(')').toString();
    }

    /**
     * Mask 31 sets all five bits, so the empty state is false, false and three nulls whatever the
     * literal arguments are.
     */
    public NotificationDetailViewState() {
        this(false, false, (NotificationDetail) null, (PromoCode2) null, (Throwable) null, 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationDetailViewState)) {
            return false;
        }
        NotificationDetailViewState notificationDetailViewState = (NotificationDetailViewState) other;
        if (this.isDefault != notificationDetailViewState.isDefault) {
            return false;
        }
        if (this.isNotificationError != notificationDetailViewState.isNotificationError) {
            return false;
        }
        // Nulls compare equal to each other here, so two empty states are equal.
        if (!Intrinsics.areEqual(this.notificationDetail, notificationDetailViewState.notificationDetail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promoCodeResponse, notificationDetailViewState.promoCodeResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.promoCodeError, notificationDetailViewState.promoCodeError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A standard 31-multiplier fold over the five fields in declaration order. Booleans count
        // as 1 or 0 and nulls as 0, matching equals. Example: the empty state hashes to 0.
        int i = (this.isDefault ? 1 : 0) * 31;
        int errorHash = this.isNotificationError ? 1 : 0;
        int result = (i + errorHash) * 31;
        result = (result + (this.notificationDetail == null ? 0 : this.notificationDetail.hashCode())) * 31;
        result = (result + (this.promoCodeResponse == null ? 0 : this.promoCodeResponse.hashCode())) * 31;
        Throwable throwable = this.promoCodeError;
        return result + (throwable != null ? throwable.hashCode() : 0);
    }
}
