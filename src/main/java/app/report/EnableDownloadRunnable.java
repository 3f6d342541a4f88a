/*
 * Runnable that re-enables the report dialog's download button and restores its full opacity when
 * run. It reads the dialog's binding at run time, so the binding must be assigned before this is
 * posted and runs.
 */
package app.report;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.ui.binding2.InputFormBinding;


import uz.mytaxi.feature.corporate.ui.report.ReportDialog;

public final class EnableDownloadRunnable implements Runnable {

    public final ReportDialog dialog;

    public EnableDownloadRunnable(ReportDialog reportDialog) {
        this.dialog = reportDialog;
    }

    @Override
    public final void run() {
        ReportDialog reportDialog = this.dialog;
        Intrinsics.checkNotNullParameter(reportDialog, "this$0");
        InputFormBinding inputFormBinding = reportDialog.binding;
        if (inputFormBinding != null) {
            View downloadButton = inputFormBinding.secondButton;
            Intrinsics.checkNotNullExpressionValue(downloadButton, "binding.btnDownload");
            downloadButton.setEnabled(true);
            downloadButton.setAlpha(1.0f);
            return;
        }
        // A null binding throws an uninitialized-property error instead of returning; the throw
        // after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
