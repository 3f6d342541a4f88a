/*
 * Holds the views of a profile editing screen: an app bar with a toolbar and title, two avatar
 * images, four single-line inputs, a multi-line Material input and a save button. Every view is
 * passed in already found, and the root is derived from the app bar rather than stored.
 */
package app.binding;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ProfileEditBinding implements ViewBinding {

    public final AppBarLayout appBar;

    public final ImageView avatarImage;

    public final EditText firstInput;

    public final EditText secondInput;

    public final EditText thirdInput;

    public final FloatingActionButton saveFab;

    public final EditText fourthInput;

    public final TextInputEditText multilineInput;

    public final CircleImageView circleAvatar;

    public final Toolbar profileToolbar;

    public final TextView titleText;

    /**
     * Assigns each parameter to the field of the same name without checks. Three EditText
     * parameters sit side by side, so swapped arguments still compile but bind the wrong inputs.
     * TextInputEditText extends EditText, so multilineInput can also be handled as a plain
     * EditText.
     */
    public ProfileEditBinding(AppBarLayout appBar, ImageView avatarImage,
                              EditText firstInput, EditText secondInput, EditText thirdInput,
                              FloatingActionButton saveFab, EditText fourthInput,
                              TextInputEditText multilineInput, CircleImageView circleAvatar,
                              Toolbar profileToolbar, TextView titleText) {
        this.appBar = appBar;
        this.avatarImage = avatarImage;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.saveFab = saveFab;
        this.fourthInput = fourthInput;
        this.multilineInput = multilineInput;
        this.circleAvatar = circleAvatar;
        this.profileToolbar = profileToolbar;
        this.titleText = titleText;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        // Walks up from appBar on each call. It returns the hierarchy's top even when appBar is
        // nested below the layout's actual root, and returns appBar alone when it is detached.
        return appBar.getRootView();
    }
}
