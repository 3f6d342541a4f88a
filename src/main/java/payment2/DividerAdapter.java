/*
 * Supplies a plain divider row with no data. createViewHolder inflates the divider layout and
 * wraps it in a PlainViewBinding. The holder then sets the divider's margins.
 */
package payment2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PlainViewBinding;

import com.zenvinia.mytaxi.R;

import app.ui.base.ConstantAdapterDelegate;

import dimens.Dimens;

import ui.recycler.SimpleViewHolder;

import uz.mytaxi.core.util.view.ViewKt;

public final class DividerAdapter extends ConstantAdapterDelegate<DividerAdapter.DividerViewHolder> {
    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView view) {
        View rootView = android.view.LayoutInflater.from(view.getContext()).inflate(R.layout.item_divider_1, view, false);
        // A null inflation result stops here with a NullPointerException whose message is
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        PlainViewBinding binding = new PlainViewBinding(rootView);
        return new DividerViewHolder(binding);
    }

    public final class DividerViewHolder extends SimpleViewHolder {
        public DividerViewHolder(PlainViewBinding binding) {
            super(binding.root);
            View root = binding.root;
            // Margins are 16, 4, 16 and 0 dp in ViewKt.setMargins argument order.
            ViewKt.setMargins(root, Dimens.dpToPx(16), Dimens.dpToPx(4), Dimens.dpToPx(16), Dimens.dpToPx(0));
        }
    }
}
