/*
 * Groups an AppCompatButton, a LinearLayout, a Lottie animation view and an auto-fitting text view
 * under one binding. No root view is stored, so getRoot walks up from the button to the top of
 * whatever tree holds it.
 */
package app.binding;

import android.view.View;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import me.grantland.widget.AutofitTextView;

public final class AnimatedButtonBinding implements ViewBinding {
    public final AppCompatButton button;

    /**
     * The parameter names do not match the fields they fill: title becomes button and subtitle
     * becomes layout.
     */
    public AnimatedButtonBinding(AppCompatButton title, LinearLayout subtitle, LottieAnimationView animation, AutofitTextView text) {
        this.button = title;
        this.layout = subtitle;
        this.animation = animation;
        this.text = text;
    }
    public final LinearLayout layout;
    public final LottieAnimationView animation;
    public final AutofitTextView text;

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return button.getRootView();
    }
}
