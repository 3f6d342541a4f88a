/*
 * Switches the low-rating panel of a rate-order dialog as the star rating changes. It reads the
 * fragment's binding on each change and toggles only between VISIBLE and INVISIBLE.
 */
package ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.RatingBar;

import com.zenvinia.mytaxi.navigationFragments.ui.orderStatus.rateOrder.RateOrderDialogFragment;

import app.binding.InputPanelBinding;


public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    /**
     * The dialog whose binding holds lowRatingView; binding must already be set when ratings
     * change.
     */
    public final RateOrderDialogFragment fragment;

    public RatingChangeListener(RateOrderDialogFragment rateOrderDialogFragment) {
        this.fragment = rateOrderDialogFragment;
    }

    // Shows the low-rating panel for ratings up to 4 and hides it above that.
    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        RateOrderDialogFragment rateOrderDialogFragment = this.fragment;
        // fromUser is not checked, so a rating set in code also switches the panel.
        Intrinsics.checkNotNullParameter(rateOrderDialogFragment, "this$0");
        // For example, a rating of exactly 4.0 counts as low, while 4.5 hides the panel.
        int hiddenVisibility = View.INVISIBLE;
        if (rating <= 4.0F) {
            InputPanelBinding inputPanelBinding = rateOrderDialogFragment.binding;
            if (inputPanelBinding == null) {
                // binding is set late, so reading it before it is assigned throws instead of
                // returning null.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The panel is shown only from INVISIBLE; a panel that is already visible, or one set
            // to GONE, is left as it is.
            if (inputPanelBinding.panelBinding.lowRatingView.getVisibility() != View.INVISIBLE) {
                return;
            }
            InputPanelBinding inputPanelBinding2 = rateOrderDialogFragment.binding;
            if (inputPanelBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            inputPanelBinding2.panelBinding.lowRatingView.setVisibility(View.VISIBLE);
            return;
        }
        InputPanelBinding inputPanelBinding3 = rateOrderDialogFragment.binding;
        if (inputPanelBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The panel is hidden only when it is currently visible, so repeated high ratings cause no
        // further changes.
        if (inputPanelBinding3.panelBinding.lowRatingView.getVisibility() != View.VISIBLE) {
            return;
        }
        InputPanelBinding inputPanelBinding4 = rateOrderDialogFragment.binding;
        if (inputPanelBinding4 != null) {
            // INVISIBLE keeps the panel's space in the layout, so the dialog does not resize when
            // it hides.
            inputPanelBinding4.panelBinding.lowRatingView.setVisibility(hiddenVisibility);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
