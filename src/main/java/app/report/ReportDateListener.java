/*
 * Date-picker listener that copies the picked date into the date dialog's year, month and day
 * fields, then toggles two buttons in the dialog's layout binding. Each change either hides
 * cancel, when ready is already visible, or reveals ready. So the first pick shows ready, and any
 * later pick hides cancel while ready stays shown.
 */
package app.report;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatButton;

import app.binding.StoryTitleBinding;


import uz.mytaxi.feature.corporate.ui.report.DatePickerDialog;

public final class ReportDateListener implements DatePicker.OnDateChangedListener {

    public final DatePickerDialog dialog;
    public final StoryTitleBinding binding;

    public ReportDateListener(DatePickerDialog dialog, StoryTitleBinding binding) {
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public final void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog datePickerDialog = this.dialog;
        StoryTitleBinding storyTitleBinding = this.binding;
        Intrinsics.checkNotNullParameter(datePickerDialog, "this$0");
        Intrinsics.checkNotNullParameter(storyTitleBinding, "$this_apply");
        // The date fields are written before the visibility check, so the dialog's date follows
        // every change whichever branch runs.
        datePickerDialog.year = year;
        // DatePicker months are zero-based, so adding one stores 1 to 12: picking March gives
        // monthOfYear 2 and stores month 3.
        datePickerDialog.month = monthOfYear + 1;
        datePickerDialog.day = dayOfMonth;
        // The ready button is read before the check, so its current visibility decides which
        // button changes.
        AppCompatButton appCompatButton = (AppCompatButton) storyTitleBinding.firstView;
        Intrinsics.checkNotNullExpressionValue(appCompatButton, "btnReady");
        // If the ready button already shows, the cancel button is hidden; otherwise the ready
        // button is shown.
        if (appCompatButton.getVisibility() == View.VISIBLE) {
            AppCompatButton appCompatButton2 = (AppCompatButton) storyTitleBinding.secondView;
            Intrinsics.checkNotNullExpressionValue(appCompatButton2, "btnCancel");
            appCompatButton2.setVisibility(View.GONE);
            return;
        }
        AppCompatButton appCompatButton3 = (AppCompatButton) storyTitleBinding.firstView;
        Intrinsics.checkNotNullExpressionValue(appCompatButton3, "btnReady");
        appCompatButton3.setVisibility(View.VISIBLE);
    }
}
