/*
 * Holds the content and footer ConstraintLayouts of a MaterialCardView layout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardConstraintBinding implements ViewBinding {
  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  /**
   * The card passed as rootView is not kept; getRoot returns contentLayout's topmost ancestor,
   * which is the card only while the card has no parent.
   */
  public CardConstraintBinding(final MaterialCardView rootView,
      final ConstraintLayout contentLayout, final ConstraintLayout footerLayout) {
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return contentLayout.getRootView();
    }
}
