/*
 * Lists the inputs the payment store accepts, serving as its intent type in PaymentStore. The
 * singletons carry no data. ItemSelected and SwitchToggled wrap a payment model element and reject
 * null when built, and PositionSelected carries a plain int. No variant overrides equals, so
 * equality is identity.
 */
package payment.main;

import kotlin.jvm.internal.Intrinsics;


import uz.mytaxi.feature.payment.main.model.PaymentItem;

public interface PaymentIntent {

    final class ItemSelected implements PaymentIntent {
        public final PaymentItem item;

        public ItemSelected(PaymentItem item) {
            // Fails at construction on null, and the failure message names paymentItem rather than
            // the field name item.
            Intrinsics.checkNotNullParameter(item, "paymentItem");
            this.item = item;
        }
    }

    final class ScreenOpened implements PaymentIntent {
        public static final PaymentIntent.ScreenOpened INSTANCE = new PaymentIntent.ScreenOpened();
    }

    final class RetryRequested implements PaymentIntent {
        public static final PaymentIntent.RetryRequested INSTANCE = new PaymentIntent.RetryRequested();
    }

    final class CloseRequested implements PaymentIntent {
        public static final PaymentIntent.CloseRequested INSTANCE = new PaymentIntent.CloseRequested();
    }

    final class BackPressed implements PaymentIntent {
        public static final PaymentIntent.BackPressed INSTANCE = new PaymentIntent.BackPressed();
    }

    final class PayClicked implements PaymentIntent {
        public static final PaymentIntent.PayClicked INSTANCE = new PaymentIntent.PayClicked();
    }

    final class LoadRequested implements PaymentIntent {
        public static final PaymentIntent.LoadRequested INSTANCE = new PaymentIntent.LoadRequested();
    }

    final class SwitchToggled implements PaymentIntent {
        public final PaymentItem.Row.SwitchItem toggle;

        public SwitchToggled(PaymentItem.Row.SwitchItem switchItem) {
            // The null check's message names the parameter switch.
            Intrinsics.checkNotNullParameter(switchItem, "switch");
            this.toggle = switchItem;
        }
    }

    final class PositionSelected implements PaymentIntent {
        /**
         * Any int is accepted, including negatives, because no range check is made.
         */
        public final int position;

        public PositionSelected(int position) {
            this.position = position;
        }
    }
}
