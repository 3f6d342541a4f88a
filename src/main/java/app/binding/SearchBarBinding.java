/*
 * Holds the views of a search bar with two labelled text inputs, a results RecyclerView, a status
 * text and a close button, under a LinearLayout root. It only stores views a caller has already
 * found.
 */
package app.binding;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {

    /**
     * Private, so callers get the root only as a View through getRoot and must cast it to use it
     * as a LinearLayout.
     */
    private final LinearLayout rootView;

    public final ImageView searchIcon;

    public final LinearLayout searchLayout;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final EditText inputOne;

    public final EditText inputTwo;

    public final RecyclerView resultsList;

    public final TextView statusText;

    public final ImageButton closeButton;

    public final TextView hintText;

    /**
     * Adjacent parameters share types, such as firstLabel with secondLabel and inputOne with
     * inputTwo. Swapped arguments compile and silently exchange those fields, so the argument
     * order must match the layout exactly.
     */
    public SearchBarBinding(LinearLayout root, ImageView searchIcon,
                            LinearLayout searchLayout, TextView firstLabel,
                            TextView secondLabel, EditText inputOne, EditText inputTwo,
                            RecyclerView resultsList, TextView statusText,
                            ImageButton closeButton, TextView hintText) {
        this.rootView = root;
        this.searchIcon = searchIcon;
        this.searchLayout = searchLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.resultsList = resultsList;
        this.statusText = statusText;
        this.closeButton = closeButton;
        this.hintText = hintText;
    }

    /** The root LinearLayout of the search bar layout that this binding was created from. */
    @Override
    public View getRoot() {
        // Returns the stored layout itself, not the top of its view hierarchy.
        return rootView;
    }
}
