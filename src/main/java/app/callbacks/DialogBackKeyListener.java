package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public final ReviewCommentDialog dialog;

    public DialogBackKeyListener(ReviewCommentDialog reviewCommentDialog) {
        this.dialog = reviewCommentDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        ReviewCommentDialog dialog = this.dialog;
        int defaultFlag = ReviewCommentDialog.defaultFlag;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Back key released
        if (keyCode == 4 && keyEvent.getAction() == 1) {
            dialog.dismiss();
        }
        // Returns true for every key, so the dialog's default key handling never runs. Only the
        // back release closes it.
        return true;
    }
}
