/*
 * Holds references to the views of a search screen: a toolbar, a search input, a scrolling
 * RecyclerView, an empty-state text, an image and two loading indicators. There is no separate
 * root field; contentLayout is also the root returned by getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * searchInput comes first and contentLayout sixth, unlike the field order. Each argument is
   * stored as given, with no null check at runtime.
   */
  public SearchResultsBinding(@NonNull EditText searchInput, @NonNull ImageView imageView,
      @NonNull NestedScrollView scrollView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout contentLayout,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull MaterialToolbar toolbar,
      @NonNull TextView emptyText) {
    this.searchInput = searchInput;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  /**
   * Exposed as a plain View, so code that needs ConstraintLayout methods uses the contentLayout
   * field.
   */
  @Override
  @NonNull
  public View getRoot() {
    return contentLayout;
  }
}
