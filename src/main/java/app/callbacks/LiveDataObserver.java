package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ui.binding.DetailsScreenBinding;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;
import com.chuckerteam.chucker.internal.ui.transaction.TransactionOverviewFragment;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.activity.AirConditionerSheetDialog;
import com.zenvinia.mytaxi.activity.StartActivity;
import com.zenvinia.mytaxi.activity.activeOrder.fragments.OnTheWayFragment;
import com.zenvinia.mytaxi.activity.corporate.CorporateRequestFormFragment;
import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.fragment.SearchAddressBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.main.MainActivity;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.AddressSearchBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.changeAddress.addressSearch.FavoriteAddressBottomSheet;
import com.zenvinia.mytaxi.navigationFragments.ui.orderCreation.createOrder.CreateOrderFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.rateOrder.RateOrderDialogFragment;
import com.zenvinia.mytaxi.navigationFragments.ui.profile.ProfileFragment;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import uz.mytaxi.core.model.DeliverySenderDetails;
import uz.mytaxi.feature.corporate.ui.employee.ui.EmployeeFragment;
import uz.mytaxi.feature.corporate.ui.report.ReportDialog;

/**
 * One observer class shared by many screens: kind picks the branch, and target is a Function1 for
 * kinds 0 to 18 and a TransactionOverviewFragment for any other kind.
 */
public final class LiveDataObserver implements Observer {
    public final int kind;
    public final Object target;

    public LiveDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 to 18 all pass the value unchanged to the callback; the static each one reads
        // does not alter what is passed.
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException if target is not a Function1 for these kinds.
                Function1 callback = (Function1) target;
                int initialState = AirConditionerSheetDialog.INITIAL_STATE;
                callback.invoke(value);
                return;
            }
            case 1: {
                Function1 callback = (Function1) target;
                int unsetFlag = StartActivity.UNSET_FLAG;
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
                KProperty<Object>[] properties = CorporateRequestFormFragment.bindingProperties;
                callback.invoke(value);
                return;
            }
            case 4: {
                Function1 callback = (Function1) target;
                Function1<? super DeliverySenderDetails, Unit> detailsSelected = DoorToDoorDeliveryBottomSheetDialog.onDetailsSelected;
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
                KProperty<Object>[] properties = SearchAddressBottomSheet.delegatedProperties;
                callback.invoke(value);
                return;
            }
            case 7: {
                Function1 callback = (Function1) target;
                int noValue = MainActivity.NO_VALUE;
                callback.invoke(value);
                return;
            }
            case 8: {
                Function1 callback = (Function1) target;
                int noValue = MainActivity.NO_VALUE;
                callback.invoke(value);
                return;
            }
            case 9: {
                Function1 callback = (Function1) target;
                KProperty<Object>[] properties = AddressSearchBottomSheet.VIEW_BINDING_PROPERTIES;
                callback.invoke(value);
                return;
            }
            case 10: {
                Function1 callback = (Function1) target;
                KProperty<Object>[] properties = AddressSearchBottomSheet.VIEW_BINDING_PROPERTIES;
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
                int defaultIndex = RateOrderDialogFragment.DEFAULT_INDEX;
                callback.invoke(value);
                return;
            }
            case 16: {
                Function1 callback = (Function1) target;
                KProperty<Object>[] properties = ProfileFragment.propertyReferences;
                callback.invoke(value);
                return;
            }
            case 17: {
                Function1 callback = (Function1) target;
                KProperty<Object>[] properties = EmployeeFragment.bindingProperties;
                callback.invoke(value);
                return;
            }
            case 18: {
                Function1 callback = (Function1) target;
                int defaultIndex = ReportDialog.DEFAULT_INDEX;
                callback.invoke(value);
                return;
            }
            // Reached for any kind outside 0 to 18, negatives included, so a mistyped kind lands
            // here and fails on the casts.
            default: {
                TransactionOverviewFragment transactionOverviewFragment = (TransactionOverviewFragment) target;
                // The value must be a Pair of a nullable HttpTransaction and a non-null Boolean; a
                // null second item throws when unboxed.
                Pair pair = (Pair) value;
                HttpTransaction httpTransaction = (HttpTransaction) pair.getFirst();
                Boolean encodedValue = (Boolean) pair.getSecond();
                // overviewBinding must be set before the first value arrives, or the first setText
                // throws.
                DetailsScreenBinding detailsScreenBinding = transactionOverviewFragment.overviewBinding;
                boolean encoded = encodedValue.booleanValue();
                // A null transaction clears each text field rather than leaving old text in place.
                String formattedUrl = httpTransaction == null ? null : httpTransaction.getFormattedUrl(encoded);
                TextView helpText = detailsScreenBinding.helpText;
                helpText.setText(formattedUrl);
                String method = httpTransaction == null ? null : httpTransaction.getMethod();
                TextView timeText = detailsScreenBinding.timeText;
                timeText.setText(method);
                String totalSize = null;
                detailsScreenBinding.statusText.setText(httpTransaction == null ? null : httpTransaction.getProtocol());
                // String.valueOf turns a null status into the literal text "null", not an empty
                // field.
                detailsScreenBinding.valueText.setText(String.valueOf(httpTransaction == null ? null : httpTransaction.getStatus()));
                detailsScreenBinding.noteText.setText(httpTransaction == null ? null : httpTransaction.getResponseSummaryText());
                Boolean isSsl = httpTransaction == null ? null : httpTransaction.isSsl();
                // Three states: null hides the group, true shows yes, false shows no.
                if (isSsl == null) {
                    detailsScreenBinding.extraGroup.setVisibility(View.GONE);
                } else if (Boolean.TRUE.equals(isSsl)) {
                    detailsScreenBinding.extraGroup.setVisibility(View.VISIBLE);
                    detailsScreenBinding.labelText.setText(R.string.chucker_yes);
                } else {
                    detailsScreenBinding.extraGroup.setVisibility(View.VISIBLE);
                    detailsScreenBinding.labelText.setText(R.string.chucker_no);
                }
                // These two groups are only ever set VISIBLE in this branch; nothing here sets
                // them back to GONE, so a row shown for one transaction keeps its last text when a
                // later one lacks the value.
                if ((httpTransaction == null ? null : httpTransaction.getResponseTlsVersion()) != null) {
                    // httpTransaction is non-null here because the check above was non-null.
                    detailsScreenBinding.buttonText.setText(httpTransaction.getResponseTlsVersion());
                    detailsScreenBinding.footerGroup.setVisibility(View.VISIBLE);
                }
                if ((httpTransaction == null ? null : httpTransaction.getResponseCipherSuite()) != null) {
                    detailsScreenBinding.amountText.setText(httpTransaction.getResponseCipherSuite());
                    detailsScreenBinding.detailsGroup.setVisibility(View.VISIBLE);
                }
                detailsScreenBinding.totalText.setText(httpTransaction == null ? null : httpTransaction.getRequestDateString());
                detailsScreenBinding.phoneText.setText(httpTransaction == null ? null : httpTransaction.getResponseDateString());
                detailsScreenBinding.dateText.setText(httpTransaction == null ? null : httpTransaction.getDurationString());
                detailsScreenBinding.feeText.setText(httpTransaction == null ? null : httpTransaction.getRequestSizeString());
                detailsScreenBinding.referenceText.setText(httpTransaction == null ? null : httpTransaction.getResponseSizeString());
                TextView hintText = detailsScreenBinding.hintText;
                // totalSize stays null without a transaction, which clears the hint text.
                if (httpTransaction != null) {
                    totalSize = httpTransaction.getTotalSizeString();
                }
                hintText.setText(totalSize);
                return;
            }
        }
    }
}
