package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardConstraintBinding implements ViewBinding {
  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  /**
   * Both layouts share a type, so swapping the contentLayout and footerLayout arguments compiles
   * and silently mislabels them.
   */
  public CardConstraintBinding(final MaterialCardView rootView,
      final ConstraintLayout contentLayout, final ConstraintLayout footerLayout) {
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }
}
