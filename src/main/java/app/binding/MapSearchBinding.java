/*
 * Holds the views of a map search screen: two text inputs, a pin and a close icon, a map
 * container, a toolbar and a hint, inside a frame layout. The root is not stored; getRoot walks up
 * from the frame layout on each call.
 */
package app.binding;

import android.view.View;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class MapSearchBinding implements ViewBinding {

    public final FrameLayout frameLayout;

    public final EditText originInput;

    public final EditText destinationInput;

    public final ImageView pinIcon;

    public final ConstraintLayout mapContainer;

    public final ImageView closeIcon;

    public final MaterialToolbar searchToolbar;

    public final TextView hintText;

    /**
     * Only assigns the arguments. A null frameLayout makes getRoot throw NullPointerException,
     * while a null in any other argument does not affect getRoot.
     */
    public MapSearchBinding(FrameLayout frameLayout, EditText originInput,
                            EditText destinationInput, ImageView pinIcon,
                            ConstraintLayout mapContainer, ImageView closeIcon,
                            MaterialToolbar searchToolbar, TextView hintText) {
        this.frameLayout = frameLayout;
        this.originInput = originInput;
        this.destinationInput = destinationInput;
        this.pinIcon = pinIcon;
        this.mapContainer = mapContainer;
        this.closeIcon = closeIcon;
        this.searchToolbar = searchToolbar;
        this.hintText = hintText;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        // Returns the topmost view above frameLayout, which is frameLayout itself when it has no
        // parent.
        return frameLayout.getRootView();
    }
}
