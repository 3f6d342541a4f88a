/*
 * Groups two buttons, a Lottie animation view and a caption text that a caller has already found.
 * The root is taken from the positive button's current tree.
 */
package app.binding;

import android.view.View;

import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieButtonsBinding implements ViewBinding {

    public final Button positiveButton;

    public final Button negativeButton;

    public final LottieAnimationView animationView;

    public final TextView captionText;

    public LottieButtonsBinding(Button positiveButton, Button negativeButton,
                                LottieAnimationView animationView, TextView captionText) {
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.animationView = animationView;
        this.captionText = captionText;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        // Depends only on positiveButton. If it is detached, or sits in a different tree from the
        // other views, the result reflects its own hierarchy.
        return positiveButton.getRootView();
    }
}
