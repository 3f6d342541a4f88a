/*
 * Lists the label values of the payment store, since PaymentStore uses this type as its MVIKotlin
 * label type. Variants without data are singletons reached through INSTANCE. None of them override
 * equals, so they compare by identity. ItemRemoved, DebtAmountSet and ShimmerChanged carry one
 * value each but still compare by identity, and DebtAmountChanged is the only variant with value
 * equality.
 */
package payment.main;

public interface PaymentAction {
    /**
     * Singleton: match it with instanceof or against INSTANCE, because there is no equals
     * override.
     */
    final class ClearAction implements PaymentAction {
        public static final PaymentAction.ClearAction INSTANCE = new PaymentAction.ClearAction();
    }

    final class BackAction implements PaymentAction {
        public static final PaymentAction.BackAction INSTANCE = new PaymentAction.BackAction();
    }

    final class ItemRemoved implements PaymentAction {
        /**
         * Stored as given, with no range check, so negative values pass through.
         */
        public final int index;

        public ItemRemoved(int index) {
            this.index = index;
        }
    }

    final class RefreshAction implements PaymentAction {
        public static final PaymentAction.RefreshAction INSTANCE = new PaymentAction.RefreshAction();
    }

    final class RetryAction implements PaymentAction {
        public static final PaymentAction.RetryAction INSTANCE = new PaymentAction.RetryAction();
    }

    final class DebtAmountSet implements PaymentAction {
        /**
         * Has no equals override, unlike DebtAmountChanged, so two DebtAmountSet(500) instances
         * are not equal.
         */
        public final int amount;

        public DebtAmountSet(int amount) {
            this.amount = amount;
        }
    }

    final class NoopAction implements PaymentAction {
        public static final PaymentAction.NoopAction INSTANCE = new PaymentAction.NoopAction();
    }

    final class ShimmerChanged implements PaymentAction {
        public final boolean visible;

        public ShimmerChanged(boolean visible) {
            this.visible = visible;
        }
    }

    final class DismissAction implements PaymentAction {
        public static final PaymentAction.DismissAction INSTANCE = new PaymentAction.DismissAction();
    }

    final class ConfirmAction implements PaymentAction {
        public static final PaymentAction.ConfirmAction INSTANCE = new PaymentAction.ConfirmAction();
    }

    final class CancelAction implements PaymentAction {
        public static final PaymentAction.CancelAction INSTANCE = new PaymentAction.CancelAction();
    }

    /**
     * Value-based: new DebtAmountChanged(500) equals any other instance built with 500, and both
     * hash to 500.
     */
    final class DebtAmountChanged implements PaymentAction {
        public final int amount;

        @Override
        public final String toString() {
            return "DebtAmountChanged(amount=" + this.amount + ')';
        }

        public DebtAmountChanged(int amount) {
            this.amount = amount;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof PaymentAction.DebtAmountChanged)) {
                return false;
            } else {
                return this.amount == ((PaymentAction.DebtAmountChanged)obj).amount;
            }
        }

        @Override
        public final int hashCode() {
            // The amount itself is the hash, which stays consistent with equals comparing only
            // amount.
            return this.amount;
        }
    }

    final class ReloadAction implements PaymentAction {
        public static final PaymentAction.ReloadAction INSTANCE = new PaymentAction.ReloadAction();
    }
}
