/*
 * Abstract data-binding base for a list row that shows a ReviewReason; it keeps the row's image
 * and title views, and subclasses such as ItemBindingImpl implement setItem to store the reason
 * and mark it for rebinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.review.ReviewReason;

public abstract class BaseItemBinding extends ViewDataBinding {
    public final static int DEFAULT_FLAGS = 0;
    public ReviewReason item;
    public final ImageView image;
    public final TextView title;
    public BaseItemBinding(Object root, View view, ImageView image, TextView title) {
        // The 0 passed here equals DEFAULT_FLAGS and means the binding observes no local fields.
        super(root, view, 0);
        this.image = image;
        this.title = title;
    }
    public abstract void setItem(ReviewReason item);
}
