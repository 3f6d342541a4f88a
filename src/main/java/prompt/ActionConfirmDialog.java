package prompt;

import app.callbacks.BaseTipBottomSheetFragment;
import app.util3.ClickCallback;

/** Confirms an action; ClickDispatcher2's default kind runs clickListener, if set, and closes it. */
public final class ActionConfirmDialog extends BaseTipBottomSheetFragment {
    public static final int defaultFlags = 0;
    public ClickCallback clickListener;
}
