/*
 * When its dialog is dismissed, dismisses the dialog interface and pops the fragment's navigation
 * back stack, so closing the dialog also leaves the pay-debt screen.
 */
package app.debt;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import com.zenvinia.mytaxi.navigationFragments.ui.debt.PayDebtFragment;


public final class PopBackOnDismissListener implements DialogInterface.OnDismissListener {
    public final PayDebtFragment fragment;

    public PopBackOnDismissListener(PayDebtFragment payDebtFragment) {
        this.fragment = payDebtFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        PayDebtFragment payDebtFragment = this.fragment;
        Intrinsics.checkNotNullParameter(payDebtFragment, "this$0");
        dialogInterface.dismiss();
        // findNavController needs the fragment to sit inside a navigation host, or it throws.
        androidx.navigation.fragment.NavHostFragment.findNavController(payDebtFragment).popBackStack();
    }
}
