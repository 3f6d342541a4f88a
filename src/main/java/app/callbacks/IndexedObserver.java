package app.callbacks;

import com.zenvinia.mytaxi.activity.ChooseSenderBottomSheetDialog;
import com.zenvinia.mytaxi.activity.bonusBalance.BonusBalanceFormFragment;
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;
import com.zenvinia.mytaxi.navigationFragments.ui.debt.PayDebtFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment.EditFavoriteFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;
import com.zenvinia.mytaxi.navigationFragments.ui.mapPicker.fragment.MapPickerFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddDestinationFavorite;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.mapPick.MapAddressPick;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.rateOrder.RateOrderDialogFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.ordersHistory.ui.orderDetail.OrderHistoryDetailFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.profile.ProfileFragment;

import uz.mytaxi.core.model.DeliverySenderDetails;
import uz.mytaxi.core.model.Place;
import uz.mytaxi.feature.corporate.ui.employee.ui.SearchEmployeeFragment;
import uz.mytaxi.feature.corporate.ui.report.ReportDialog;
import uz.mytaxi.feature.payment.main.presentation.payment_type.PaymentTypeFragment;

import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Observer that forwards each value LiveData emits to callback, unchanged. The index fixed at
 * construction picks one of the branches below. Every branch ends the same way: it checks callback
 * for null, then invokes it once with obj.
 */
public final class IndexedObserver implements Observer {
    public final int index;
    public final Function1 callback;

    /**
     * callback is not checked here. A null callback fails only on the first onChanged, not when
     * the observer is built or registered.
     */
    public IndexedObserver(int index, Function1 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        // Indices 0 to 19 have their own case. Any other value, negative ones included, drops to
        // default instead of throwing, so a mistyped index still delivers values, just through the
        // default branch.
        switch (this.index) {
            case 0: {
                Function1 callback = this.callback;
                int value = ChooseSenderBottomSheetDialog.DEFAULT_VALUE;
                // Throws NullPointerException naming "$tmp0" if callback is null, before anything
                // is delivered. obj itself is never checked, so a null posted to the LiveData
                // reaches the callback as null.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // The return value of invoke is discarded. Any exception the callback throws
                // propagates out of onChanged into the LiveData dispatch.
                callback.invoke(obj);
                return;
            }
            case 1: {
                Function1 callback = this.callback;
                KProperty<Object>[] properties = BonusBalanceFormFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                Function1 callback = this.callback;
                Function1<? super DeliverySenderDetails, Unit> senderCallback = DoorToDoorDeliveryBottomSheetDialog.onSenderSelected;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                Function1 callback = this.callback;
                KProperty<Object>[] properties = PayDebtFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                Function1 callback = this.callback;
                // Cases 3 and 4 run identical code. Callers using either index see the same
                // behavior.
                KProperty<Object>[] properties = PayDebtFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                Function1 callback = this.callback;
                KProperty<Object>[] properties = EditFavoriteFragment.$$delegatedProperties;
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
                KProperty<Object>[] properties = MapPickerFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                Function1 callback = this.callback;
                AddDestinationBottomSheet.Companion companion = AddDestinationBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                Function1 callback = this.callback;
                Function1<? super Place, Unit> placeCallback = AddDestinationFavorite.onPlaceSelected;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 10: {
                Function1 callback = this.callback;
                KProperty<Object>[] properties = MapAddressPick.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 11: {
                Function1 callback = this.callback;
                // Cases 11 to 14 run identical code. Choosing among them changes nothing
                // observable to the callback.
                boolean active = CreateOrderFragment.isActive;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 12: {
                Function1 callback = this.callback;
                boolean active = CreateOrderFragment.isActive;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 13: {
                Function1 callback = this.callback;
                boolean active = CreateOrderFragment.isActive;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 14: {
                Function1 callback = this.callback;
                boolean active = CreateOrderFragment.isActive;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 15: {
                Function1 callback = this.callback;
                int value = RateOrderDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 16: {
                Function1 callback = this.callback;
                KProperty<Object>[] properties = OrderHistoryDetailFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 17: {
                Function1 callback = this.callback;
                KProperty<Object>[] properties = ProfileFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 18: {
                Function1 callback = this.callback;
                KProperty<Object>[] properties = SearchEmployeeFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 19: {
                Function1 callback = this.callback;
                int value = ReportDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            // Handles index 20 and every value not listed above.
            default: {
                Function1 callback = this.callback;
                KProperty<Object>[] properties = PaymentTypeFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }
}
