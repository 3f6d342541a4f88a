package confirm;

import app.callbacks.BaseTipBottomSheetFragment;
import app.util3.ClickCallback;

/** Confirms a delete; ClickDispatcher2 kind 11 runs deleteClickListener and closes it. */
public final class DeleteConfirmDialog extends BaseTipBottomSheetFragment {
    public static final int defaultFlags = 0;
    public ClickCallback deleteClickListener;
}
