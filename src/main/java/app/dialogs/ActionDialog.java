package app.dialogs;

import app.callbacks.BaseTipBottomSheetFragment;

/**
 * Sheet with one action: ClickDispatcher kind 8 runs callback (a ClickCallback) and closes it,
 * kind 4 only closes it.
 */
public final class ActionDialog extends BaseTipBottomSheetFragment {
    public static final int DEFAULT_VALUE = 0;
    public Object callback;
}
