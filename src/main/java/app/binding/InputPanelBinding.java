/*
 * inflate creates the dialog_rate_order layout and optionally attaches it. It then looks up the
 * comment field, the rate button, and nine views of a nested RatingItemBinding by id. getRoot is
 * taken from the comment field's topmost ancestor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.zenvinia.mytaxi.R;

public final class InputPanelBinding implements ViewBinding {
  public final EditText inputField;

  public final AppCompatButton submitButton;

  public final RatingItemBinding panelBinding;

  public InputPanelBinding(final ConstraintLayout rootView, final EditText inputField,
      final AppCompatButton submitButton, final RatingItemBinding panelBinding) {
    this.inputField = inputField;
    this.submitButton = submitButton;
    this.panelBinding = panelBinding;
  }

    /** Inflates layout/dialog_rate_order (the rating sheet) and binds its views. */
    public static InputPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view by hand makes inflate return the
        // new layout itself and not the parent, so the ConstraintLayout cast below applies to the
        // sheet's root. parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_rate_order, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // findViewById results are passed unchecked, so an id absent from the layout leaves null
        // in that field and does not fail here.
        return new InputPanelBinding((ConstraintLayout) view, view.findViewById(R.id.addComment), view.findViewById(R.id.buttonRateOrder),
                new RatingItemBinding(view.findViewById(R.id.ivCard), view.findViewById(R.id.tvConditioner), view.findViewById(R.id.rbRating),
                        view.findViewById(R.id.rvReasons), view.findViewById(R.id.rlCard), view.findViewById(R.id.rvTips),
                        view.findViewById(R.id.llTipCard), view.findViewById(R.id.tvTotalCost), view.findViewById(R.id.tvCardNumber)));
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        return inputField.getRootView();
    }
}
