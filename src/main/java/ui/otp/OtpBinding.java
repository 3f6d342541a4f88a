package ui.otp;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import uz.mytaxi.design.otptextview.OtpTextView;

/**
 * Holds the views of the code entry screen.
 */
public final class OtpBinding implements ViewBinding {
    public final FrameLayout container;
    public final LinearLayout content;
    public final TextView label;
    public final OtpTextView otpInput;
    public final TextView timerText;

    public OtpBinding(LinearLayout content, FrameLayout constraintLayoutContent,
                      LinearLayout llToolbar, TextView tvLabel, Toolbar toolbar2,
                      OtpTextView optTextView, TextView tvTimer) {
        // Only the container, llToolbar as content, label, code input and timer are kept; the
        // first content argument and both toolbar arguments are dropped.
        this.container = constraintLayoutContent;
        this.content = llToolbar;
        this.label = tvLabel;
        this.otpInput = optTextView;
        this.timerText = tvTimer;
    }
}
