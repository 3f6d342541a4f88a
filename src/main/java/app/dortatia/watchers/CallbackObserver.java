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
     * The type is fixed at construction, so one instance always takes the same branch.
     */
    public final int type;
    public final yi.l_2 callback;

    public CallbackObserver(int type, yi.l_2 callback) {
        this.type = type;
        this.callback = callback;
    }

    /**
     * Whatever the type, the observed value ends up in the same callback.
     */
    @Override
    public final void onChanged(Object value) {
        // The branches differ only in which static screen field they read before forwarding. Types
        // 1 and 2 read the same field, as do 8 to 10 and 12 to 13, so those types behave
        // identically.
        switch (type) {
            case 0: {
                yi.l_2 callback = this.callback;
                yi.l_2<? super DeliverySenderDetails, kotlin.Unit> detailsListener = DoorToDoorDeliveryBottomSheetDialog.onDetailsSelected;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                // The value is passed on exactly as received. Null is not filtered here, so the
                // callback has to accept it.
                callback.invoke(value);
                return;
            }
            case 1: {
                yi.l_2 callback = this.callback;
                gj.j_2<Object>[] properties = PayDebtFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 2: {
                yi.l_2 callback = this.callback;
                gj.j_2<Object>[] properties = PayDebtFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 3: {
                yi.l_2 callback = this.callback;
                gj.j_2<Object>[] properties = EditFavoriteFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 4: {
                yi.l_2 callback = this.callback;
                gj.j_2<Object>[] properties = SearchAddressBottomSheet.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 5: {
                yi.l_2 callback = this.callback;
                int stable = MainActivity.$stable;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 6: {
                yi.l_2 callback = this.callback;
                AddDestinationBottomSheet.Companion companion = AddDestinationBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 7: {
                yi.l_2 callback = this.callback;
                gj.j_2<Object>[] properties = AddressSearchBottomSheet.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 8: {
                yi.l_2 callback = this.callback;
                boolean opened = CreateOrderFragment.isOpened;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 9: {
                yi.l_2 callback = this.callback;
                boolean opened = CreateOrderFragment.isOpened;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 10: {
                yi.l_2 callback = this.callback;
                boolean opened = CreateOrderFragment.isOpened;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Type 11 reads no screen field and only forwards the value.
            case 11: {
                yi.l_2 callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 12: {
                yi.l_2 callback = this.callback;
                int stable = RateOrderDialogFragment.$stable;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 13: {
                yi.l_2 callback = this.callback;
                int stable = RateOrderDialogFragment.$stable;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 14: {
                yi.l_2 callback = this.callback;
                gj.j_2<Object>[] properties = OrderHistoryDetailFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 15: {
                yi.l_2 callback = this.callback;
                gj.j_2<Object>[] properties = ProfileFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 16: {
                yi.l_2 callback = this.callback;
                int stable = ShowEmployeeInfoFragment.$stable;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            // Every type not listed above lands here, including 17 and up and negative values. It
            // reads the corporate main screen's field.
            default: {
                yi.l_2 callback = this.callback;
                gj.j_2<Object>[] properties = CorporateMainFragment.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
        }
    }
}
