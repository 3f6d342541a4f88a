/*
 * Builds the "activate cashback" row for a RecyclerView. createViewHolder inflates the layout and
 * checks that four child views exist. It wraps the root in a ContainerBinding, wires a root click
 * listener that calls clickCallback, and returns a holder that applies margins. If a required
 * child is missing, it throws a NullPointerException naming the first missing view's resource.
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

import dimens.Dimens;

import app.ui.layouts.ContainerBinding;

import ui.recycler.SimpleViewHolder;

import uz.mytaxi.core.util.view.ViewKt;

public final class ActivateCashbackAdapter extends ConstantAdapterDelegate<ActivateCashbackAdapter.ActivateCashbackViewHolder> {
    /**
     * No-argument Kotlin callback, run through ActivateCashbackClickListener on every tap of the
     * row's root.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> clickCallback;

    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView view) {
        View rootView = android.view.LayoutInflater.from(view.getContext()).inflate(R.layout.item_activate_cashback, view, false);
        // viewId is updated before each lookup, so the error below names the view that was
        // actually missing.
        int viewId = R.id.imageView2;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView2);
        if (imageView != null) {
            viewId = R.id.ivCashback;
            // ivCashback and tvCashbackAmount are only checked for presence; neither is passed
            // into the binding.
            if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCashback) != null) {
                viewId = R.id.tvActivateCashback;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvActivateCashback);
                if (textView != null) {
                    viewId = R.id.tvCashbackAmount;
                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tvCashbackAmount) != null) {
                        // Only the root, imageView2 and tvActivateCashback go into the binding;
                        // the root cast assumes the layout's top view is a ConstraintLayout.
                        ContainerBinding binding = new ContainerBinding((ConstraintLayout) rootView, imageView, textView, 0);
                        ConstraintLayout layout = binding.getRoot();
                        layout.setOnClickListener(new ActivateCashbackClickListener(layout, this));
                        return new ActivateCashbackViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ActivateCashbackAdapter(kotlin.jvm.functions.Function0<kotlin.Unit> clickCallback) {
        this.clickCallback = clickCallback;
    }

    public final class ActivateCashbackViewHolder extends SimpleViewHolder {
        public ActivateCashbackViewHolder(ContainerBinding binding) {
            super(binding.getRoot());
            ConstraintLayout layout = binding.getRoot();
            // Margins are 16, 12, 16 and 0 dp in ViewKt.setMargins argument order, converted to
            // pixels for the current screen.
            ViewKt.setMargins(layout, Dimens.dpToPx(16), Dimens.dpToPx(12), Dimens.dpToPx(16), Dimens.dpToPx(0));
        }
    }
}
