/*
 * Holds the views of a profile card under a root ConstraintLayout, and three constructors load
 * different widget sets into the same eight fields. Most fields are typed View or TextView, broad
 * enough to take any of the sets. Which widget a field holds therefore depends on which
 * constructor built the binding.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView avatarImage;

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    public final TextView nameText;

    public final View phoneText;

    public final TextView emailText;

    /**
     * Maps iconView, badgeLayout and infoLayout to firstView, secondView and thirdView. It also
     * maps roleText to phoneText and ratingText to emailText, so field names do not match the
     * argument names.
     */
    public ProfileCardBinding(ConstraintLayout rootLayout, ImageView avatarImage,
                              ImageView iconView, LinearLayout badgeLayout,
                              ConstraintLayout infoLayout, TextView nameText,
                              TextView roleText, TextView ratingText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.firstView = iconView;
        this.secondView = badgeLayout;
        this.thirdView = infoLayout;
        this.nameText = nameText;
        this.phoneText = roleText;
        this.emailText = ratingText;
    }

    /**
     * Here phoneText holds a RecyclerView and emailText an EditText, while nameText gets
     * loginText. Casting phoneText to TextView throws ClassCastException for bindings built this
     * way.
     */
    public ProfileCardBinding(ConstraintLayout rootLayout, ImageView avatarImage,
                               RecyclerView listView, RecyclerView historyList,
                               EditText nameInput, ImageView goHistoryButton,
                               ImageView editToggleButton, TextView loginText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.firstView = listView;
        this.phoneText = historyList;
        this.emailText = nameInput;
        this.secondView = goHistoryButton;
        this.thirdView = editToggleButton;
        this.nameText = loginText;
    }

    /**
     * The only constructor whose text arguments match the field names. firstView is a circular
     * image, and secondView and thirdView are text views.
     */
    public ProfileCardBinding(ConstraintLayout rootLayout, ImageView avatarImage,
                               CircleImageView profileImage, TextView nameText,
                               TextView emailText, TextView phoneText,
                               TextView box1Text, TextView box3Text) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.firstView = profileImage;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.secondView = box1Text;
        this.thirdView = box3Text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
