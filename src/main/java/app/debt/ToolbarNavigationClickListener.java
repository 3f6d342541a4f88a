/*
 * Handles clicks on the pay-debt toolbar's navigation icon by resolving a PayDebtActionListener
 * from Koin on each click and calling it. A missing Koin binding makes the click throw.
 */
package app.debt;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;
import com.zenvinia.mytaxi.navigationFragments.ui.debt.PayDebtFragment;


/**
 * Toolbar navigation clicks are reported through onNavigateBack, not onDismiss.
 */
public final class ToolbarNavigationClickListener implements View.OnClickListener {
    public final PayDebtFragment fragment;
    public final Toolbar toolbar;

    public ToolbarNavigationClickListener(MaterialToolbar toolbar, PayDebtFragment payDebtFragment) {
        this.toolbar = toolbar;
        this.fragment = payDebtFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The constructor accepts only a MaterialToolbar, so this cast back from the Toolbar field
        // cannot fail.
        MaterialToolbar materialToolbar = (MaterialToolbar) this.toolbar;
        PayDebtFragment payDebtFragment = this.fragment;
        ((PayDebtActionListener) org.koin.java.KoinJavaComponent.get(PayDebtActionListener.class)).onNavigateBack();
    }
}
