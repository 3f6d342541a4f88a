/*
 * Holds direct references to the views of one inflated layout, so callers avoid repeated lookups.
 * bind looks up each id under the given root, passes part of them to the constructor and fills the
 * remaining fields afterwards. getRoot returns the root only once bind has set it, so a binding
 * built with the constructor alone returns null there.
 */
package ui.otp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import com.zenvinia.mytaxi.R;

import uz.mytaxi.design.otptextview.OtpTextView;

public final class OtpBinding implements ViewBinding {
    public final FrameLayout container;
    public final LinearLayout content;
    public final TextView label;
    public final OtpTextView otpInput;
    public final TextView timerText;
    public View root;
    public OtpTextView otpView;
    public Toolbar toolbar;
    public View fmSendAgain;
    public LinearLayout llResendCodeIn;

    /**
     * Binds the views of R.layout.fragment_confirmation under view, which is its root.
     */
    public static OtpBinding bind(View view) {
        // The root itself must be a LinearLayout or the cast throws. A missing id leaves its field
        // null rather than failing.
        OtpBinding binding = new OtpBinding((LinearLayout) view, (FrameLayout) view.findViewById(R.id.constraintLayoutContent),
                (LinearLayout) view.findViewById(R.id.llToolbar), (TextView) view.findViewById(R.id.tvLabel),
                (Toolbar) view.findViewById(R.id.toolbar), (OtpTextView) view.findViewById(R.id.optTextView),
                (TextView) view.findViewById(R.id.tvTimer));
        binding.root = view;
        // otpView is the same object as otpInput, so either name reaches that view.
        binding.otpView = binding.otpInput;
        binding.toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        binding.fmSendAgain = view.findViewById(R.id.fmSendAgain);
        binding.llResendCodeIn = (LinearLayout) view.findViewById(R.id.llResendCodeIn);
        return binding;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public OtpBinding(LinearLayout content, FrameLayout constraintLayoutContent,
                      LinearLayout llToolbar, TextView tvLabel, Toolbar toolbar2,
                      OtpTextView optTextView, TextView tvTimer) {
        this.container = constraintLayoutContent;
        // content receives the view with id llToolbar, and container the one with id
        // constraintLayoutContent.
        this.content = llToolbar;
        this.label = tvLabel;
        this.otpInput = optTextView;
        this.timerText = tvTimer;
    }
}
