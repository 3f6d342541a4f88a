/*
 * Holds a search screen's views (two inputs, two icons, a result layout, a toolbar and two texts)
 * under a FrameLayout root that getRoot returns unchanged.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class SearchResultBinding implements ViewBinding {
  public final FrameLayout rootFrame;

  public final EditText searchInput;

  public final EditText filterInput;

  public final ImageView searchIcon;

  public final ConstraintLayout resultLayout;

  public final ImageView clearIcon;

  public final MaterialToolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Every argument is stored as given, with no lookup and no null check. rootFrame is the only one
   * getRoot depends on, so it alone must be set for getRoot to return a view.
   */
  public SearchResultBinding(final FrameLayout rootFrame, final EditText searchInput,
      final EditText filterInput, final ImageView searchIcon,
      final ConstraintLayout resultLayout, final ImageView clearIcon,
      final MaterialToolbar toolbar, final TextView titleText,
      final TextView subtitleText) {
    this.rootFrame = rootFrame;
    this.searchInput = searchInput;
    this.filterInput = filterInput;
    this.searchIcon = searchIcon;
    this.resultLayout = resultLayout;
    this.clearIcon = clearIcon;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

    @Override
    public FrameLayout getRoot() {
        return rootFrame;
    }
}
