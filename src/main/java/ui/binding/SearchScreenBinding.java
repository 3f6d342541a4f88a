/*
 * Holds the search screen's text field, floating action button and toolbar, all supplied to the
 * constructor rather than inflated here.
 */
package ui.binding;

import android.widget.EditText;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class SearchScreenBinding implements ViewBinding {

    public final EditText searchInput;
    public final FloatingActionButton fab;
    public final MaterialToolbar toolbar;

    public SearchScreenBinding(EditText editText, FloatingActionButton floatingActionButton, MaterialToolbar materialToolbar) {
        this.searchInput = editText;
        this.fab = floatingActionButton;
        this.toolbar = materialToolbar;
    }

    /** The top of the view tree that the search views were inflated into. */
    @Override
    public android.view.View getRoot() {
        // Looked up on each call from searchInput, so it follows wherever the field is attached; a
        // field with no parent is its own root.
        return searchInput.getRootView();
    }
}
