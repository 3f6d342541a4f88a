/*
 * Confirms the air-conditioner sheet: a tap marks confirmation in the shared view model, then
 * closes the dialog.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.zenvinia.mytaxi.activity.AirConditionerSheetDialog;

public final class ConfirmClickListener implements View.OnClickListener {
    public final View button;
    public final AirConditionerSheetDialog dialog;

    public ConfirmClickListener(AppCompatButton appCompatButton, AirConditionerSheetDialog airConditionerSheetDialog) {
        this.button = appCompatButton;
        this.dialog = airConditionerSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatButton appCompatButton = (AppCompatButton) this.button;
        AirConditionerSheetDialog airConditionerSheetDialog = this.dialog;
        int initialState = AirConditionerSheetDialog.INITIAL_STATE;
        // setValue runs on the main thread and notifies active observers synchronously, so they
        // see TRUE before dismiss starts closing the dialog.
        airConditionerSheetDialog.getSharedViewModel().getConfirmState().setValue(Boolean.TRUE);
        this.dialog.dismiss();
    }
}
