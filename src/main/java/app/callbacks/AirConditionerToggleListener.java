/*
 * Handles a tap on the air-conditioner row of the sheet dialog by flipping its on/off choice. The
 * new value is the negation of the dialog's current flag. It is written to the selector icon's
 * visibility, to preference storage, to the shared view model's per-tariff map and to its
 * LiveData. Only after that is the flag itself flipped.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.zenvinia.mytaxi.activity.AirConditionerSheetDialog;

import app.binding.ItemView;
import app.common.PreferenceStorage;

public final class AirConditionerToggleListener implements View.OnClickListener {
    public final AirConditionerSheetDialog dialog;
    public final View view;
    public final ItemView binding;

    public AirConditionerToggleListener(RelativeLayout relativeLayout, ItemView itemView, AirConditionerSheetDialog airConditionerSheetDialog) {
        this.view = relativeLayout;
        this.binding = itemView;
        this.dialog = airConditionerSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        RelativeLayout relativeLayout = (RelativeLayout) this.view;
        View selectorView = this.binding.ivAirConditionerSelector;
        // Example: selected true gives a hidden selector, false is
        // stored everywhere, and the flag ends false.
        int visibility = View.VISIBLE;
        if (this.dialog.airConditionerSelected) {
            visibility = View.GONE;
        }
        selectorView.setVisibility(visibility);
        ((PreferenceStorage) this.dialog.injectedService.getValue()).setAirConditionerState(!this.dialog.airConditionerSelected);
        // Keyed by the current tariff's id, so each tariff keeps its own setting.
        this.dialog.getSharedViewModel().getAirConditionerStates().put(this.dialog.tariff.getId(), !this.dialog.airConditionerSelected);
        this.dialog.getSharedViewModel().getAirConditionerLiveData().setValue(!this.dialog.airConditionerSelected);
        AirConditionerSheetDialog airConditionerSheetDialog = this.dialog;
        // Must stay last: every write above negates the old flag, so flipping earlier would store
        // the opposite value. XOR with true is plain negation.
        airConditionerSheetDialog.airConditionerSelected = airConditionerSheetDialog.airConditionerSelected ^ true;
    }
}
