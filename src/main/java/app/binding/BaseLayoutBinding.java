/*
 * Abstract data-binding base that holds six final references to views of an overlay layout: a
 * frame, three images, a bottom linear layout and a message text. A subclass supplies the found
 * views to the constructor and must implement bindVariables.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {

    /**
     * Always 0; it is assigned in the static block rather than at the declaration, so it is not a
     * compile-time constant.
     */
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public final FrameLayout overlayLayout;

    public final ImageView leftImage;

    public final ImageView centerImage;

    public final ImageView rightImage;

    public final LinearLayout bottomLayout;

    public final TextView messageText;

    public BaseLayoutBinding(Object bindingComponent, View root, FrameLayout overlayLayout, ImageView leftImage, ImageView centerImage, ImageView rightImage, LinearLayout bottomLayout, TextView messageText) {
        super(bindingComponent, root, 0);
        this.overlayLayout = overlayLayout;
        this.leftImage = leftImage;
        this.centerImage = centerImage;
        this.rightImage = rightImage;
        this.bottomLayout = bottomLayout;
        this.messageText = messageText;
    }

    /**
     * Each subclass decides what binding means; TransparentOverlayBindingImpl leaves it empty.
     */
    public abstract void bindVariables();
}
