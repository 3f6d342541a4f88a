/*
 * A closed set of outcomes for loading a notification's detail or a promo code, each a small value
 * class. NotificationReducerImpl turns each outcome into a fresh NotificationDetailViewState, so a
 * new outcome type needs a matching branch there or the reducer throws. Equality and hashing
 * follow the carried value, so two results with equal payloads compare equal.
 */
package feature.notifications;

import kotlin.jvm.internal.Intrinsics;

import uz.mytaxi.feature.notifications.domain.models.NotificationDetail;

import app.promo.PromoCode2;


public abstract class NotificationDetailResult {

    /**
     * Carries no data, so one shared instance stands for every detail failure and identity
     * comparison is enough.
     */
    public static final class DetailError extends NotificationDetailResult {
        public static final DetailError instance = new DetailError();
    }

    /**
     * Wraps a loaded notification detail. The payload may be null, which equals and hashCode both
     * accept.
     */
    public static final class DetailSuccess extends NotificationDetailResult {
        public final NotificationDetail notificationDetail;

        public DetailSuccess(NotificationDetail notificationDetail) {
            super();
            this.notificationDetail = notificationDetail;
        }

        @Override
        public final String toString() {
            // The label printed is Success, not the class name, which matters when searching logs.
            return new StringBuilder("Success(notificationDetail=")
                    .append(this.notificationDetail).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DetailSuccess)) {
                return false;
            }
            DetailSuccess detailSuccess = (DetailSuccess) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to
            // NotificationDetail.equals.
            if (!Intrinsics.areEqual(this.notificationDetail, detailSuccess.notificationDetail)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            NotificationDetail notificationDetail = this.notificationDetail;
            // A null detail hashes to 0, so it stays consistent with equals, where two null
            // details compare equal.
            return notificationDetail == null ? 0 : notificationDetail.hashCode();
        }
    }

    /**
     * Wraps the failure raised while fetching a promo code.
     */
    public static final class PromoError extends NotificationDetailResult {
        public final Throwable throwable;

        public PromoError(Throwable throwable) {
            super();
            this.throwable = throwable;
        }

        @Override
        public final String toString() {
            // Printed as PromoCodeError, not PromoError.
            return new StringBuilder("PromoCodeError(throwable=")
                    .append(this.throwable).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PromoError)) {
                return false;
            }
            PromoError promoError = (PromoError) other;
            if (!Intrinsics.areEqual(this.throwable, promoError.throwable)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.throwable.hashCode();
        }
    }

    /**
     * Wraps a fetched promo code. Like DetailSuccess, a null code is accepted and hashes to 0.
     */
    public static final class PromoSuccess extends NotificationDetailResult {
        public final PromoCode2 promoCode;

        public PromoSuccess(PromoCode2 promoCode) {
            super();
            this.promoCode = promoCode;
        }

        @Override
        public final String toString() {
            return new StringBuilder("PromoSuccess(promoCode=")
                    .append(this.promoCode).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PromoSuccess)) {
                return false;
            }
            PromoSuccess promoSuccess = (PromoSuccess) other;
            if (!Intrinsics.areEqual(this.promoCode, promoSuccess.promoCode)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            PromoCode2 promoCode = this.promoCode;
            return promoCode == null ? 0 : promoCode.hashCode();
        }
    }
}
