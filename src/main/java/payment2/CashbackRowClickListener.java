/*
 * Root click listener set on each SwitchCashbackAdapter row at bind time; onClick only casts the
 * stored layout and calls nothing.
 */
package payment2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CashbackRowClickListener implements View.OnClickListener {
    public final View view;

    public CashbackRowClickListener(ConstraintLayout layout) {
        this.view = layout;
    }

    @Override
    public final void onClick(View view) {
        ConstraintLayout layout = (ConstraintLayout) this.view;
    }
}
