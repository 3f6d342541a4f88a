/*
 * Forwards each value a LiveData emits to a Kotlin Function1 callback without changing it. The
 * kind, fixed at construction, picks a branch of the switch. Every branch, default included,
 * invokes the callback with the received value and returns, so the callback gets the same value
 * whatever the kind.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.zenvinia.mytaxi.activity.AirConditionerSheetDialog;
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OnTheWayFragment;
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.rateOrder.RateOrderDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.mytaxi.core.model.DeliverySenderDetails;

public final class CallbackObserver implements Observer {
    /**
     * Selects the switch branch; a value outside 0 to 15, such as 20 or -1, reaches default and
     * still forwards the value.
     */
    public final int kind;
    /**
     * Called once per emission with the raw value, null included; LiveData delivers to observers
     * on the main thread.
     */
    public final Function1 callback;

    public CallbackObserver(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Function1 callback = this.callback;
        switch (kind) {
            case 0: {
                int initialState = AirConditionerSheetDialog.INITIAL_STATE;
                callback.invoke(value);
                return;
            }
            case 1: {
                int defaultIndex = OnTheWayFragment.DEFAULT_INDEX;
                callback.invoke(value);
                return;
            }
            case 2: {
                Function1<? super DeliverySenderDetails, Unit> detailsSelected = DoorToDoorDeliveryBottomSheetDialog.callback;
                callback.invoke(value);
                return;
            }
            // Cases 3, 4, 11, 13, 14 and 15 are plain pass-throughs with no other statement.
            case 3: {
                callback.invoke(value);
                return;
            }
            case 4: {
                callback.invoke(value);
                return;
            }
            case 5: {
                int noValue = MainActivity.NO_VALUE;
                callback.invoke(value);
                return;
            }
            case 6: {
                AddDestinationBottomSheet.Companion companion = AddDestinationBottomSheet.Companion;
                callback.invoke(value);
                return;
            }
            // Cases 7 to 10 are identical, so choosing among them does not change what the
            // callback receives.
            case 7: {
                boolean paymentFlowActive = CreateOrderFragment.isPaymentFlowActive;
                callback.invoke(value);
                return;
            }
            case 8: {
                boolean paymentFlowActive = CreateOrderFragment.isPaymentFlowActive;
                callback.invoke(value);
                return;
            }
            case 9: {
                boolean paymentFlowActive = CreateOrderFragment.isPaymentFlowActive;
                callback.invoke(value);
                return;
            }
            case 10: {
                boolean paymentFlowActive = CreateOrderFragment.isPaymentFlowActive;
                callback.invoke(value);
                return;
            }
            case 11: {
                callback.invoke(value);
                return;
            }
            case 12: {
                int defaultIndex = RateOrderDialogFragment.DEFAULT_INDEX;
                callback.invoke(value);
                return;
            }
            case 13: {
                callback.invoke(value);
                return;
            }
            case 14: {
                callback.invoke(value);
                return;
            }
            case 15: {
                callback.invoke(value);
                return;
            }
            // Forwarding also happens here, unlike an out-of-range kind in LiveDataObserver, which
            // drops the value.
            default: {
                callback.invoke(value);
                return;
            }
        }
    }
}
