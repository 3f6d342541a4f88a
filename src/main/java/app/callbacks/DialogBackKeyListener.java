/*
 * Key listener for a ReviewCommentDialog window that closes the dialog when the Back key is
 * released.
 */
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
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
        }
        // Only Back is reported as handled; other keys reach the comment field.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
