/*
 * Adapts a one-argument Kotlin function to an androidx Observer, so that values emitted by an
 * observed source such as LiveData reach a lambda. The int chosen at construction stays fixed.
 * onChanged switches on it, reads one static member of a screen class for that value, then hands
 * the received object unchanged to the stored function. Every branch ends with the same invoke
 * call, so the type changes only which class is touched, never what the callback gets. No state is
 * kept between calls, so one instance can serve any number of emissions.
 */
package app.dortatia.watchers;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;
import com.zenvinia.mytaxi.navigationFragments.ui.debt.PayDebtFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment.EditFavoriteFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment.SearchAddressBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.rateOrder.RateOrderDialogFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orderDetail.OrderHistoryDetailFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.profile.ProfileFragment;

import uz.mytaxi.core.model.DeliverySenderDetails;
import uz.mytaxi.feature.corporate.ui.employee.ui.ShowEmployeeInfoFragment;
import uz.mytaxi.feature.corporate.ui.main.CorporateMainFragment;

// Forwards every observed value to the callback; the type selects which screen's class gets loaded first.
public final class CallbackObserver implements Observer {
    /**
     * Case selector. The values 0 through 16 each have their own branch, and every other int,
     * negatives included, goes to default. Some values share a class: 1 and 2 both read
     * PayDebtFragment; 8, 9 and 10 read CreateOrderFragment; 12 and 13 read
     * RateOrderDialogFragment; 11 reads nothing.
     */
    public final int type;
    /**
     * Receives each observed value, and its return value is ignored. It is not checked here, so
     * the constructor accepts null.
     */
    public final kotlin.jvm.functions.Function1 callback;

    public CallbackObserver(int type, kotlin.jvm.functions.Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    /**
     * The value is passed through without a cast or a null check. A null emission reaches the
     * callback as null, and the callback must accept whatever type the source carries.
     */
    @Override
    public final void onChanged(Object value) {
        // Worked case: type 7 with value "abc" reads
        // AddressSearchBottomSheet.$$delegatedProperties, passes the null check and calls
        // callback.invoke("abc"). Type 40 takes default, touches CorporateMainFragment and
        // delivers "abc" the same way.
        switch (type) {
            case 0: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                kotlin.jvm.functions.Function1<? super DeliverySenderDetails, kotlin.Unit> detailsListener = DoorToDoorDeliveryBottomSheetDialog.onDetailsSelected;
                // Throws before invoking if the stored function is null. Since the constructor
                // never checks, a null callback first fails here, on the first emission.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                // Each branch returns at once, so no case falls through into the next.
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                kotlin.reflect.KProperty<Object>[] properties = PayDebtFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 2: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                kotlin.reflect.KProperty<Object>[] properties = PayDebtFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 3: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                kotlin.reflect.KProperty<Object>[] properties = EditFavoriteFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 4: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                kotlin.reflect.KProperty<Object>[] properties = SearchAddressBottomSheet.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 5: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                int stable = MainActivity.$stable;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 6: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                AddDestinationBottomSheet.Companion companion = AddDestinationBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 7: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                kotlin.reflect.KProperty<Object>[] properties = AddressSearchBottomSheet.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 8: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                boolean opened = CreateOrderFragment.isOpened;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 9: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                boolean opened = CreateOrderFragment.isOpened;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 10: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                boolean opened = CreateOrderFragment.isOpened;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // The only branch that reads no static member; type 11 just checks and forwards.
            case 11: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 12: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                int stable = RateOrderDialogFragment.$stable;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 13: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                int stable = RateOrderDialogFragment.$stable;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 14: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                kotlin.reflect.KProperty<Object>[] properties = OrderHistoryDetailFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 15: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                kotlin.reflect.KProperty<Object>[] properties = ProfileFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 16: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                int stable = ShowEmployeeInfoFragment.$stable;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Fallback for any type outside 0 to 16, so an unexpected selector still delivers the
            // value instead of dropping it.
            default: {
                kotlin.jvm.functions.Function1 callback = this.callback;
                kotlin.reflect.KProperty<Object>[] properties = CorporateMainFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
        }
    }
}
