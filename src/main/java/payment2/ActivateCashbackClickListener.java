/*
 * Click listener that ActivateCashbackAdapter sets on each row's root; every tap calls the
 * adapter's no-argument clickCallback.
 */
package payment2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivateCashbackClickListener implements View.OnClickListener {
    public final View view;
    public final ActivateCashbackAdapter adapter;

    @Override
    public final void onClick(View view) {
        // The constructor accepts only a ConstraintLayout, so this cast cannot fail.
        ConstraintLayout layout = (ConstraintLayout) this.view;
        adapter.clickCallback.invoke();
    }

    public ActivateCashbackClickListener(ConstraintLayout layout, ActivateCashbackAdapter adapter) {
        this.view = layout;
        this.adapter = adapter;
    }
}
