/*
 * Gives bottom sheet fragments a rounded tip style and keyboard helpers. The style comes from
 * getTheme and is passed again when onCreateDialog builds the dialog, and each view creation
 * starts a remote config fetch. requestFocusWhenWindowFocused focuses a view and shows the soft
 * keyboard for it, waiting for window focus first if the window has none. hideKeyboard hides the
 * keyboard using the fragment view's window token.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import app.extensions.ContextExtensions;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.util.RemoteConfigUtils;

/**
 * Base bottom sheet fragment that uses the rounded tip dialog style.
 */
public abstract class BaseTipBottomSheetFragment extends BottomSheetDialogFragment {
    @Override
    public final int getTheme() {
        return R.style.RoundedBaseTipBottomSheetDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is passed directly rather than through getTheme; both name the same style, so
        // keeping them in step means changing both together.
        return new BottomSheetDialog(requireContext(), R.style.RoundedBaseTipBottomSheetDialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Subclasses that override onViewCreated skip this fetch unless they call super.
        RemoteConfigUtils.fetchRemoteConfig();
    }

    public static void requestFocusWhenWindowFocused(final View view) {
        view.requestFocus();
        // Without window focus the keyboard request is deferred to a listener that runs once the
        // window gains focus.
        if (!view.hasWindowFocus()) {
            view.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public final void onWindowFocusChanged(boolean hasFocus) {
                    if (hasFocus) {
                        // Focus may have moved to another view while waiting; only a view that
                        // still holds it gets the keyboard.
                        if (view.isFocused()) {
                            // Shows the soft keyboard for the focused view
                            view.post(() -> {
                                InputMethodManager manager = ContextExtensions.getInputMethodManager(view.getContext());
                                // With no input method manager available the keyboard request is
                                // dropped without any effect.
                                if (manager != null) {
                                    manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                                }
                            });
                        }
                        // Removed only on a focus gain, so focus-loss events leave it registered
                        // and it acts on the first gain only.
                        view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                    }
                }
            });
        } else if (view.isFocused()) {
            // Shows the soft keyboard for the focused view
            view.post(() -> {
                InputMethodManager manager = ContextExtensions.getInputMethodManager(view.getContext());
                if (manager != null) {
                    manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }

    /** Focuses the view and shows the soft keyboard for it, as requestFocusWhenWindowFocused does. */
    public static void showKeyboard(View view) {
        requestFocusWhenWindowFocused(view);
    }

    public final void hideKeyboard() {
        Context context = getContext();
        InputMethodManager inputMethodManager = null;
        // Without a context, as when the fragment is detached, no manager is obtained and nothing
        // is hidden.
        if (context != null) {
            inputMethodManager = ContextExtensions.getInputMethodManager(context);
        }
        if (inputMethodManager != null) {
            View view = getView();
            inputMethodManager.hideSoftInputFromWindow(view != null ? view.getWindowToken() : null, 0);
        }
    }

    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
    }
}
