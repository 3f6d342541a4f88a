/*
 * Handles a checked-state toggle for one of two screens, chosen by the type given at construction.
 * Type 0 drives the door-to-door option of the delivery dialog: it shows or hides the related
 * fields, publishes a new price request and the selected flag through the order view model,
 * refreshes the button, then logs. Any other type stores the toggle in the host settings as the
 * HTTP sniffer switch. The fragment must be of the class its type expects, since each branch casts
 * it.
 */
package app.dortatia.watchers;

import kotlin.jvm.internal.Intrinsics;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.zenvinia.mytaxi.activity.dortatia.DoorToDoorDeliveryBottomSheetDialog;
import com.zenvinia.mytaxi.model.DoorToDoorPrice;
import com.zenvinia.mytaxi.navigationFragments.ui.register.fragment.HostSettingsFragment;

import preferences.AppPreferences;
import uz.mytaxi.core.model.DeliverySenderDetails;
import uz.mytaxi.core.model.Tariff;

public final class FragmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Fragment fragment;

    public FragmentCheckedListener(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (type) {
            case 0: {
                // Casting throws ClassCastException if type 0 was paired with any other fragment
                // class.
                DoorToDoorDeliveryBottomSheetDialog dialog = (DoorToDoorDeliveryBottomSheetDialog) fragment;
                kotlin.jvm.functions.Function1<? super DeliverySenderDetails, kotlin.Unit> detailsListener = DoorToDoorDeliveryBottomSheetDialog.callback;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.setDoorToDoorVisibility(isChecked);
                MutableLiveData<DoorToDoorPrice> priceResponse = dialog.getOrderViewModel().getDoorToDoorPrice();
                Object selectedTariff = dialog.getOrderViewModel().getSelectedTariff().getValue();
                // A selected tariff with a non-null id is required. If either is missing the call
                // throws after visibility has already changed but before anything is posted.
                Intrinsics.checkNotNull(selectedTariff);
                Long tariffIdValue = ((Tariff) selectedTariff).getId();
                Intrinsics.checkNotNull(tariffIdValue);
                long tariffId = tariffIdValue;
                int basePrice = dialog.basePrice;
                // Worked example: basePrice 15000, tariff id 3 and the switch on give
                // DoorToDoorPrice(15000, 3, true). postValue hands the value to the main thread
                // later, so observers see it after this method returns. If several posts happen
                // before then, only the last one is delivered.
                priceResponse.postValue(new DoorToDoorPrice(basePrice, tariffId, isChecked));
                dialog.getOrderViewModel().isDoorToDoorSelected().postValue(isChecked);
                // Runs after both values are queued but before they are delivered to observers.
                dialog.updateButtonState();
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.tag("pricedtd");
                Object loggedTariff = dialog.getOrderViewModel().getSelectedTariff().getValue();
                Intrinsics.checkNotNull(loggedTariff);
                Long loggedTariffId = ((Tariff) loggedTariff).getId();
                Intrinsics.checkNotNull(loggedTariffId);
                logger.d("traiff id = " + loggedTariffId.longValue() + " base pirce = " + dialog.basePrice);
                return;
            }
            default: {
                // Every type other than 0 lands here, and a fragment that is not a
                // HostSettingsFragment makes the cast throw.
                HostSettingsFragment hostFragment = (HostSettingsFragment) fragment;
                Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                AppPreferences settings = hostFragment.getSettingsStore();
                settings.setHttpSnifferEnabled(isChecked);
                return;
            }
        }
    }
}
