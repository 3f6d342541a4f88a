/*
 * Holds twenty-one views of one form screen, passed in ready-made by the caller. The class does no
 * lookup of its own, so whatever builds it decides which view goes in each field, and nothing
 * checks for null. getRoot is derived from headerLayout.
 */
package app.binding;

import android.view.View;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class CheckoutFormBinding implements ViewBinding {
  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final TextView titleText;

  public final EditText fieldOne;

  public final EditText fieldTwo;

  public final EditText fieldThree;

  public final ConstraintLayout footerLayout;

  public final FloatingActionButton submitButton;

  public final ImageView closeIcon;

  public final ConstraintLayout contentLayout;

  public final RecyclerView itemList;

  public final ConstraintLayout emptyLayout;

  public final ConstraintLayout loadingLayout;

  public final ImageView arrowIcon;

  public final ConstraintLayout actionLayout;

  public final LinearLayout rowOne;

  public final LinearLayout rowTwo;

  public final LinearLayout rowThree;

  /**
   * Arguments are assigned to the field of the same name in the same order. Swapping two
   * same-typed arguments, such as the three EditTexts or the several ConstraintLayouts, compiles
   * but binds the wrong views.
   */
  public CheckoutFormBinding(final ConstraintLayout headerLayout,
      final ConstraintLayout bodyLayout, final ImageView iconOne, final ImageView iconTwo,
      final ImageView iconThree, final TextView titleText, final EditText fieldOne,
      final EditText fieldTwo, final EditText fieldThree, final ConstraintLayout footerLayout,
      final FloatingActionButton submitButton, final ImageView closeIcon,
      final ConstraintLayout contentLayout, final RecyclerView itemList,
      final ConstraintLayout emptyLayout, final ConstraintLayout loadingLayout,
      final ImageView arrowIcon, final ConstraintLayout actionLayout, final LinearLayout rowOne,
      final LinearLayout rowTwo, final LinearLayout rowThree) {
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.titleText = titleText;
    this.fieldOne = fieldOne;
    this.fieldTwo = fieldTwo;
    this.fieldThree = fieldThree;
    this.footerLayout = footerLayout;
    this.submitButton = submitButton;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.arrowIcon = arrowIcon;
    this.actionLayout = actionLayout;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
  }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        // headerLayout serves as the anchor, so a null header makes getRoot throw
        // NullPointerException even when the other views are set. The result is the topmost
        // ancestor, not necessarily the form's own root.
        return headerLayout.getRootView();
    }
}
