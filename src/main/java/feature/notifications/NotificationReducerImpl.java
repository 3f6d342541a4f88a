/*
 * Maps each NotificationDetailResult to a brand-new NotificationDetailViewState. The incoming
 * state is only null-checked and never read, so every result replaces the whole screen state
 * rather than merging into it.
 */
package feature.notifications;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;


public final class NotificationReducerImpl implements NotificationDetailReducer {

    @Override
    public final NotificationDetailViewState invoke(NotificationDetailViewState viewState, NotificationDetailResult result) {
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        Intrinsics.checkNotNullParameter(result, "result");
        NotificationDetailViewState returnValue;
        if (result instanceof NotificationDetailResult.DetailSuccess) {
            // Each mask sets every bit except the one for the field to keep. 27 keeps the detail,
            // 29 the error flag, 23 the promo code and 15 the promo failure; all other fields
            // default to false or null.
            returnValue = new NotificationDetailViewState(
                    false, false, ((NotificationDetailResult.DetailSuccess) result).notificationDetail, null,
                    null, 27
            );
        } else if (result instanceof NotificationDetailResult.DetailError) {
            returnValue = new NotificationDetailViewState(
                    false, true, null, null, null, 29
            );
        } else if (result instanceof NotificationDetailResult.PromoSuccess) {
            returnValue = new NotificationDetailViewState(
                    false, false, null, ((NotificationDetailResult.PromoSuccess) result).promoCode, null, 23
            );
        } else if (result instanceof NotificationDetailResult.PromoError) {
            returnValue = new NotificationDetailViewState(
                    false, false, null, null, ((NotificationDetailResult.PromoError) result).throwable, 15
            );
        } else {
            // Reached only by a result subclass without a branch above.
            throw new NoWhenBranchMatchedException();
        }

        return returnValue;
    }
}
