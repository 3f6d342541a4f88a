/*
 * Deletes one comment when a dialog button is pressed, using the sheet and comment id captured at
 * construction. The button index is ignored, so every button this listener is attached to deletes.
 * After the delete request, the sheet's comment input is emptied.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import com.zenvinia.mytaxi.activity.CommentBottomSheetDialog;
import com.zenvinia.mytaxi.mvvm.comment.CommentViewModel;

public final class CommentDeleteListener implements DialogInterface.OnClickListener {
    public final long commentId;
    public final CommentBottomSheetDialog sheet;

    public CommentDeleteListener(CommentBottomSheetDialog commentBottomSheetDialog, long commentId) {
        this.sheet = commentBottomSheetDialog;
        this.commentId = commentId;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        CommentBottomSheetDialog dialog = this.sheet;
        long commentId = this.commentId;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        CommentBottomSheetDialog.Companion companion = CommentBottomSheetDialog.Companion;
        dialog.getCommentViewModel().deleteCommentById(commentId);
        dialog.getViewBinding().commentInput.setText("");
    }
}
