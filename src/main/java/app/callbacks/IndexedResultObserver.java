/*
 * Wraps a Kotlin function as a LiveData Observer so each value the LiveData emits reaches that
 * function unchanged. The index picks one of sixteen numbered branches, 0 to 15, or the default,
 * yet every path null-checks the callback and invokes it with the emitted value before returning,
 * so the index never alters what is delivered or to whom.
 */
package app.callbacks;

import com.zenvinia.mytaxi.activity.activeOrder.fragments.OnTheWayFragment;
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment;

import uz.mytaxi.core.model.DeliverySenderDetails;

import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no mutable state, so one instance can be attached to a LiveData and later removed by
 * reference with removeObserver.
 */
public final class IndexedResultObserver implements Observer {
    /**
     * Branch selector fixed at construction; values above 15 or below 0 go to default, which
     * behaves the same as the numbered cases.
     */
    public final int index;
    /**
     * Target of every emitted value; its return is dropped because onChanged is void.
     */
    public final Function1 callback;

    /**
     * Stores both arguments as given; a null callback is not rejected until the first onChanged.
     */
    public IndexedResultObserver(int index, Function1 callback) {
        this.index = index;
        this.callback = callback;
    }

    /**
     * obj is forwarded as an untyped Object, so the callback must handle whatever type the
     * observed LiveData carries, and null if that LiveData holds null.
     */
    @Override
    public final void onChanged(Object obj) {
        // Example: index 3 and index 20 each lead to one callback.invoke(obj) followed by return,
        // with no fall-through between cases.
        switch (this.index) {
            case 0: {
                Function1 callback = this.callback;
                // Raises an exception when callback is null, so a missing function is reported at
                // delivery rather than at registration.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // This observer adds no caching or deduplication, so equal consecutive values are
                // each forwarded.
                callback.invoke(obj);
                return;
            }
            case 1: {
                Function1 callback = this.callback;
                int value = OnTheWayFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                Function1 callback = this.callback;
                int value = OnTheWayFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                Function1 callback = this.callback;
                Function1<? super DeliverySenderDetails, Unit> senderCallback = DoorToDoorDeliveryBottomSheetDialog.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                Function1 callback = this.callback;
                int value = MainActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                Function1 callback = this.callback;
                boolean active = CreateOrderFragment.isFirstOpen;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 10: {
                Function1 callback = this.callback;
                boolean active = CreateOrderFragment.isFirstOpen;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 11: {
                Function1 callback = this.callback;
                boolean active = CreateOrderFragment.isFirstOpen;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 12: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 13: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 14: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 15: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            // Catches every index not matched by cases 0 through 15 and forwards the value exactly
            // like them.
            default: {
                Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }
}
