/*
 * Adapts LiveData emissions to a Kotlin Function1 kept as a plain Object. For kinds 0 to 18 the
 * target is cast and called with each value unchanged; any other kind returns without using the
 * value. Because target is typed Object and cast on every emission, a target that is not a
 * Function1 fails with ClassCastException only when the first value arrives, not when the observer
 * is built.
 */
package app.callbacks;


import androidx.lifecycle.Observer;


import com.zenvinia.mytaxi.activity.AirConditionerSheetDialog;
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OnTheWayFragment;
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.FavoriteAddressBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.mytaxi.core.model.DeliverySenderDetails;

/**
 * One observer class shared by many screens: kind picks the branch, and target is a Function1 for
 * kinds 0 to 18; other kinds do nothing here (see TransactionOverviewObserver).
 */
public final class LiveDataObserver implements Observer {
    /**
     * For example, kind 4 invokes the target, while kind 19 or -1 reaches default and ignores each
     * emission.
     */
    public final int kind;
    /**
     * Must be a Function1 whenever kind is 0 to 18; for any other kind it is never cast or called.
     */
    public final Object target;

    public LiveDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // Casting inside each case instead of once before the switch means an out-of-range kind
        // never casts target, so any object may be held there for those kinds.
        switch (kind) {
            case 0: {
                Function1 callback = (Function1) target;
                int initialState = AirConditionerSheetDialog.INITIAL_STATE;
                callback.invoke(value);
                return;
            }
            // Cases 1, 3, 5, 6, 9, 10 and 15 to 18 are plain pass-throughs with nothing besides
            // the cast and the call.
            case 1: {
                Function1 callback = (Function1) target;
                callback.invoke(value);
                return;
            }
            case 2: {
                Function1 callback = (Function1) target;
                int defaultIndex = OnTheWayFragment.DEFAULT_INDEX;
                callback.invoke(value);
                return;
            }
            case 3: {
                Function1 callback = (Function1) target;
                callback.invoke(value);
                return;
            }
            case 4: {
                Function1 callback = (Function1) target;
                Function1<? super DeliverySenderDetails, Unit> detailsSelected = DoorToDoorDeliveryBottomSheetDialog.callback;
                callback.invoke(value);
                return;
            }
            case 5: {
                Function1 callback = (Function1) target;
                callback.invoke(value);
                return;
            }
            case 6: {
                Function1 callback = (Function1) target;
                callback.invoke(value);
                return;
            }
            case 7: {
                Function1 callback = (Function1) target;
                int noValue = MainActivity.NO_VALUE;
                callback.invoke(value);
                return;
            }
            // Cases 7 and 8 are identical, as are 12 to 14, so the kind alone does not change what
            // the callback receives among them.
            case 8: {
                Function1 callback = (Function1) target;
                int noValue = MainActivity.NO_VALUE;
                callback.invoke(value);
                return;
            }
            case 9: {
                Function1 callback = (Function1) target;
                callback.invoke(value);
                return;
            }
            case 10: {
                Function1 callback = (Function1) target;
                callback.invoke(value);
                return;
            }
            case 11: {
                Function1 callback = (Function1) target;
                int initialPosition = FavoriteAddressBottomSheet.INITIAL_POSITION;
                callback.invoke(value);
                return;
            }
            case 12: {
                Function1 callback = (Function1) target;
                boolean paymentFlowActive = CreateOrderFragment.isPaymentFlowActive;
                callback.invoke(value);
                return;
            }
            case 13: {
                Function1 callback = (Function1) target;
                boolean paymentFlowActive = CreateOrderFragment.isPaymentFlowActive;
                callback.invoke(value);
                return;
            }
            case 14: {
                Function1 callback = (Function1) target;
                boolean paymentFlowActive = CreateOrderFragment.isPaymentFlowActive;
                callback.invoke(value);
                return;
            }
            case 15: {
                Function1 callback = (Function1) target;
                callback.invoke(value);
                return;
            }
            case 16: {
                Function1 callback = (Function1) target;
                callback.invoke(value);
                return;
            }
            case 17: {
                Function1 callback = (Function1) target;
                callback.invoke(value);
                return;
            }
            case 18: {
                Function1 callback = (Function1) target;
                callback.invoke(value);
                return;
            }
            // Kinds outside 0 to 18 were Chucker's transaction-overview observer: see
            // TransactionOverviewObserver.
            default:
                // Nothing is forwarded: with kind 19 an emitted value is dropped and target stays
                // untouched.
                return;
        }
    }
}
