/*
 * Builds the "activate corporate" row for a RecyclerView. createViewHolder inflates the layout and
 * requires three children, an icon and two text views. It passes all three with the root into a
 * PaymeWarningDialogBinding and wires a root click listener that calls clickCallback. Any missing
 * child makes it throw a NullPointerException naming that view's resource.
 */
package payment2;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvinia.mytaxi.R;

import app.ui.base.ConstantAdapterDelegate;

import app.ui.binding.PaymeWarningDialogBinding;

import dimens.Dimens;

import ui.recycler.SimpleViewHolder;

public final class ActivateCorporateAdapter extends ConstantAdapterDelegate<ActivateCorporateAdapter.ActivateCorporateViewHolder> {
    /**
     * Invoked by ActivateCorporateClickListener each time the row is tapped.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> clickCallback;

    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView view) {
        View rootView = android.view.LayoutInflater.from(view.getContext()).inflate(R.layout.item_activate_corporate, view, false);
        // Holds the id being checked, so the thrown message names the first lookup that returned
        // null.
        int viewId = R.id.ivCorporate;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCorporate);
        if (imageView != null) {
            viewId = R.id.tvActivateCashback;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvActivateCashback);
            if (textView != null) {
                viewId = R.id.tvCashbackAmount;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCashbackAmount);
                if (textView2 != null) {
                    // The binding receives the root plus all three found children; the trailing 5
                    // is passed as given.
                    PaymeWarningDialogBinding binding = new PaymeWarningDialogBinding((ConstraintLayout) rootView, imageView, textView, textView2, 5);
                    ConstraintLayout layout = (ConstraintLayout) binding.getRoot();
                    layout.setOnClickListener(new ActivateCorporateClickListener(layout, this));
                    return new ActivateCorporateViewHolder(binding);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ActivateCorporateAdapter(kotlin.jvm.functions.Function0<kotlin.Unit> clickCallback) {
        this.clickCallback = clickCallback;
    }

    public final class ActivateCorporateViewHolder extends SimpleViewHolder {
        public ActivateCorporateViewHolder(PaymeWarningDialogBinding binding) {
            super(binding.getRoot());
            View view = binding.getRoot();
            // setPadding takes left, top, right, bottom, so the row gets 16dp of horizontal
            // padding and none vertically.
            view.setPadding(Dimens.dpToPx(16), Dimens.dpToPx(0), Dimens.dpToPx(16), Dimens.dpToPx(0));
        }
    }
}
