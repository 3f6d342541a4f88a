package feature.payment.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the card's root layout. onClick uses neither it nor the clicked view.
 */
public final class LayoutClickListener implements View.OnClickListener {
    public final View layout;

    public LayoutClickListener(ConstraintLayout constraintLayout) {
        this.layout = constraintLayout;
    }

    @Override
    public final void onClick(View view) {
        // Clicks on the card body are consumed without any action.
    }
}
