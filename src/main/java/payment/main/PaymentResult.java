/*
 * Lists the outcomes that PaymentStateReducer turns into new PaymentState values: loaded contents,
 * a failure, the start of loading, a new debt amount, or a shimmer toggle. Failed is the only
 * result with value equality, and the others compare by identity.
 */
package payment.main;

import kotlin.jvm.internal.Intrinsics;


import java.util.List;


import uz.mytaxi.feature.payment.main.model.PaymentItem;

public interface PaymentResult {
    final class Loaded implements PaymentResult {

        public final List<PaymentItem> contents;

        @SuppressWarnings("unchecked")
        public Loaded(List<? extends PaymentItem> list) {
            Intrinsics.checkNotNullParameter(list, "contents");
            // The unchecked cast only narrows the declared element type. The caller's list
            // reference is stored, so later changes to that list show through contents.
            this.contents = (List<PaymentItem>) list;
        }
    }

    final class Failed implements PaymentResult {
        public final String message;

        @Override
        public final String toString() {
            // Log output reads ErrorOccurred(...), not Failed(...).
            return new StringBuilder("ErrorOccurred(message=").append(this.message).append(')').toString();
        }

        public Failed(String message) {
            this.message = message;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof PaymentResult.Failed)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.message, ((PaymentResult.Failed) obj).message);
            }
        }

        @Override
        public final int hashCode() {
            String str = this.message;
            // message may be null and then hashes to 0, which matches equals, where
            // Intrinsics.areEqual treats two nulls as equal.
            return str == null ? 0 : str.hashCode();
        }
    }

    final class Loading implements PaymentResult {
        public final boolean shimmerVisible;

        public Loading() {
            // Always true, and the reducer copies it into isLoading, not into isShimmerVisible.
            this.shimmerVisible = true;
        }
    }

    final class DebtUpdated implements PaymentResult {
        public final int amount;

        public DebtUpdated(int amount) {
            this.amount = amount;
        }
    }

    final class ShimmerToggled implements PaymentResult {
        public final boolean visible;

        public ShimmerToggled(boolean visible) {
            this.visible = visible;
        }
    }
}
