/*
 * Holds eighteen views of one screen plus a nested ScreenPanelBinding, all handed in by the
 * caller. It captures the root once in the constructor, so getRoot returns a fixed view instead of
 * recomputing it.
 */
package app.binding;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class ScreenContentBinding implements ViewBinding {
  public final AppCompatButton primaryButton;

  public final LottieAnimationView animationView;

  public final FrameLayout headerFrame;

  public final LinearLayout headerLayout;

  public final TextView labelText;

  public final LinearLayout footerLayout;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ImageView iconFour;

  public final LinearLayout rowOne;

  public final LinearLayout rowTwo;

  public final FrameLayout overlayFrame;

  public final ScreenPanelBinding panelBinding;

  public final RecyclerView itemList;

  public final LinearLayout bottomLayout;

  public final ImageView badgeIcon;

  public final TextSwitcher textSwitcher;

  public final TextView countText;

  /** Read at construction, before the inflated views are attached to a window or parent. */
  private final View rootView;

  /**
   * primaryButton must be non-null, since the constructor calls getRootView on it; the other
   * arguments are stored without checks.
   */
  public ScreenContentBinding(final AppCompatButton primaryButton,
      final LottieAnimationView animationView, final FrameLayout headerFrame,
      final LinearLayout headerLayout, final TextView labelText, final LinearLayout footerLayout,
      final ImageView iconOne, final ImageView iconTwo, final ImageView iconThree,
      final ImageView iconFour, final LinearLayout rowOne, final LinearLayout rowTwo,
      final FrameLayout overlayFrame, final ScreenPanelBinding panelBinding,
      final RecyclerView itemList, final LinearLayout bottomLayout, final ImageView badgeIcon,
      final TextSwitcher textSwitcher, final TextView countText) {
    this.primaryButton = primaryButton;
    this.animationView = animationView;
    this.headerFrame = headerFrame;
    this.headerLayout = headerLayout;
    this.labelText = labelText;
    this.footerLayout = footerLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.overlayFrame = overlayFrame;
    this.panelBinding = panelBinding;
    this.itemList = itemList;
    this.bottomLayout = bottomLayout;
    this.badgeIcon = badgeIcon;
    this.textSwitcher = textSwitcher;
    this.countText = countText;
    // Assigned last and computed only once. If the tree is later added to a parent, getRoot still
    // returns this earlier top view, for example the inflated layout root and not the window's top
    // view.
    this.rootView = primaryButton.getRootView();
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        // The value stays the same across attach and detach and needs no walk up the parents on
        // each call.
        return rootView;
    }
}
