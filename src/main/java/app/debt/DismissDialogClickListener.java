/*
 * Click handler that dismisses the AlertDialog it was built with. Both branches of the switch run
 * the same dismissal, so the outcome does not depend on listenerType.
 */
package app.debt;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;


import androidx.appcompat.app.AppCompatDialog;


public final class DismissDialogClickListener implements View.OnClickListener {
    public final int listenerType;
    public final androidx.appcompat.app.AlertDialog alertDialog;

    public DismissDialogClickListener(androidx.appcompat.app.AlertDialog alertDialog, int listenerType) {
        this.listenerType = listenerType;
        this.alertDialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any type other than 0 falls to the default branch.
        switch (this.listenerType) {
            case 0: {
                AppCompatDialog dialog = this.alertDialog;
                // A null dialog throws here, before dismiss is reached.
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                dialog.dismiss();
                return;
            }
            default: {
                AppCompatDialog dialog = this.alertDialog;
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                dialog.dismiss();
                return;
            }
        }
    }
}
