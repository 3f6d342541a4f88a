/*
 * Holds the views of a one-time-code screen under a root ConstraintLayout. Two constructors fill
 * the same fields from different widget sets. Most fields are typed as View so that either set
 * fits, so callers must cast to reach widget-specific methods.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import uz.mytaxi.design.otptextview.OtpTextView;

import androidx.viewbinding.ViewBinding;

public final class OtpBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final View otpContainer;

    public final LinearLayout buttonLayout;

    public final View toolbarView;

    public final View otpView;

    public final TextView subtitleView;

    public final View timerText;

    /**
     * Takes a frame, a toolbar, a code-entry view and two texts. toolbarView here is the platform
     * android.widget.Toolbar, not the AppCompat one.
     */
    public OtpBinding(ConstraintLayout rootLayout, FrameLayout otpContainer,
                      LinearLayout buttonLayout, Toolbar toolbarView, OtpTextView otpView,
                      TextView subtitleView, TextView timerText) {
        this.rootView = rootLayout;
        this.otpContainer = otpContainer;
        this.buttonLayout = buttonLayout;
        this.toolbarView = toolbarView;
        this.otpView = otpView;
        this.subtitleView = subtitleView;
        this.timerText = timerText;
    }

    /**
     * Fills the same fields with buttons and an image instead. In this case timerText holds an
     * ImageView and otpView a button, so code must not assume a field's name matches the kind of
     * widget it holds.
     */
    public OtpBinding(ConstraintLayout rootLayout, AppCompatButton otpContainer, ImageView timerText,
                      LinearLayout buttonLayout, AppCompatButton toolbarView, TextView subtitleView,
                      AppCompatButton otpView) {
        this.rootView = rootLayout;
        this.otpContainer = otpContainer;
        this.timerText = timerText;
        this.buttonLayout = buttonLayout;
        this.toolbarView = toolbarView;
        this.subtitleView = subtitleView;
        this.otpView = otpView;
    }

    /** The root layout of this binding. */
    @Override
    public View getRoot() {
        return rootView;
    }
}
