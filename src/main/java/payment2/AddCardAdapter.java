/*
 * Builds the "add card" row in a payment-type list. createViewHolder inflates the layout, requires
 * an icon and a text view, and wraps them with the root in a TitleOverlayBinding. It wires a root
 * click listener that calls clickCallback. If either child is missing, it throws a
 * NullPointerException naming the missing view's resource.
 */
package payment2;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TitleOverlayBinding;

import com.zenvinia.mytaxi.R;

import app.ui.base.ConstantAdapterDelegate;

import dimens.Dimens;

import ui.recycler.SimpleViewHolder;

public final class AddCardAdapter extends ConstantAdapterDelegate<AddCardAdapter.AddCardViewHolder> {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> clickCallback;

    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView view) {
        View rootView = android.view.LayoutInflater.from(view.getContext()).inflate(R.layout.item_payment_type_add_card, view, false);
        // Updated before each lookup, so the error message always names the failing view.
        int viewId = R.id.ivPaymentTypeIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPaymentTypeIcon);
        if (imageView != null) {
            viewId = R.id.tvPaymentTypeText;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPaymentTypeText);
            if (textView != null) {
                TitleOverlayBinding binding = new TitleOverlayBinding((ConstraintLayout) rootView, imageView, textView, 3);
                ConstraintLayout layout = binding.getRoot();
                // The listener keeps the adapter and calls its clickCallback on each tap.
                layout.setOnClickListener(new AddCardClickListener(layout, this));
                return new AddCardViewHolder(binding);
            }
        }
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public AddCardAdapter(kotlin.jvm.functions.Function0<kotlin.Unit> clickCallback) {
        this.clickCallback = clickCallback;
    }

    public final class AddCardViewHolder extends SimpleViewHolder {
        public AddCardViewHolder(TitleOverlayBinding binding) {
            super(binding.getRoot());
            View view = binding.getRoot();
            // setPadding order is left, top, right, bottom, so the row gets 16dp horizontal
            // padding and no vertical padding.
            view.setPadding(Dimens.dpToPx(16), Dimens.dpToPx(0), Dimens.dpToPx(16), Dimens.dpToPx(0));
        }
    }
}
