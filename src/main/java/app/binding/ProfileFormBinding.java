/*
 * Holds the views of a profile form: icons, a name label and input, two nested ConstraintLayouts,
 * a save button, an address list and an extra layout. getRoot reports the root of the tree that
 * leftIcon sits in.
 */
package app.binding;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class ProfileFormBinding implements ViewBinding {

    public final ImageView leftIcon;

    public final ConstraintLayout formLayout;

    public final ImageView avatarIcon;

    public final TextView nameText;

    public final EditText nameInput;

    public final ConstraintLayout phoneLayout;

    public final FloatingActionButton saveFab;

    public final RecyclerView addressList;

    public final LinearLayout extraLayout;

    /**
     * Parameters are stored as given, and their order matters because several of them share a
     * type. For example, formLayout and phoneLayout are both ConstraintLayouts, so swapping them
     * compiles without error but binds each to the other's field.
     */
    public ProfileFormBinding(ImageView leftIcon, ConstraintLayout formLayout,
                              ImageView avatarIcon, TextView nameText,
                              EditText nameInput, ConstraintLayout phoneLayout,
                              FloatingActionButton saveFab, RecyclerView addressList,
                              LinearLayout extraLayout) {
        this.leftIcon = leftIcon;
        this.formLayout = formLayout;
        this.avatarIcon = avatarIcon;
        this.nameText = nameText;
        this.nameInput = nameInput;
        this.phoneLayout = phoneLayout;
        this.saveFab = saveFab;
        this.addressList = addressList;
        this.extraLayout = extraLayout;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        // Uses leftIcon rather than formLayout, so this throws NullPointerException if leftIcon is
        // null, even when the other views are set.
        return leftIcon.getRootView();
    }
}
