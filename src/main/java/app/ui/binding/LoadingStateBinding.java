/*
 * Binds a ConstraintLayout screen with a message, an action, a progress view and a list, in two
 * layouts whose views differ in type. The first constructor takes a Group as the action, a
 * CircularProgressIndicator as progress and a RecyclerView as the list. The second takes an
 * AppCompatButton, a LinearLayout and a TextView for the same roles. Fields are typed as View so
 * both fit.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class LoadingStateBinding implements ViewBinding {
    public final ConstraintLayout rootView;


    public final TextView messageText;

    public final View actionView;

    public final View progressIndicator;

    public final View listView;

    public LoadingStateBinding(
        ConstraintLayout rootView,
        TextView messageText,
        Group actionView,
        CircularProgressIndicator progressIndicator,
        RecyclerView listView) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.actionView = actionView;
        this.progressIndicator = progressIndicator;
        this.listView = listView;
    }

    /**
     * Arguments arrive in a different order from the first constructor, with messageText fourth.
     */
    public LoadingStateBinding(
        ConstraintLayout rootView,
        AppCompatButton actionView,
        LinearLayout progressIndicator,
        TextView messageText,
        TextView listView) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.progressIndicator = progressIndicator;
        this.messageText = messageText;
        this.listView = listView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
