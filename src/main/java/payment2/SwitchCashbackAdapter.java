/*
 * Shows the cashback switch row for a SwitchItem. createViewHolder inflates the layout, requires
 * an icon, a switch and two text views, and builds an OverlayListBinding. It throws a
 * NullPointerException naming the first missing view. bind shows the item's balance, sets the
 * switch from isChecked, and dims and disables the row when the item is not enabled. It then
 * attaches a SwitchCashbackCheckListener that sends a copied item to onToggle. resolveKey keys
 * items by hashCode.
 */
package payment2;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OverlayListBinding;

import com.zenvinia.mytaxi.R;

import app.ui.base.ValueAdapterDelegate;

import dimens.Dimens;

import ui.recycler.BindableViewHolder;

import uz.mytaxi.core.util.view.ViewKt;
import uz.mytaxi.feature.payment.main.model.PaymentItem;

import kotlin.jvm.functions.Function1;

public final class SwitchCashbackAdapter extends ValueAdapterDelegate<PaymentItem.Row.SwitchItem, SwitchCashbackAdapter.SwitchCashbackViewHolder> {
    /**
     * Receives a copy of the bound item carrying the new checked state whenever the user flips the
     * switch.
     */
    public final Function1<PaymentItem.Row.SwitchItem, kotlin.Unit> onToggle;

    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView view) {
        View rootView = android.view.LayoutInflater.from(view.getContext()).inflate(R.layout.item_switch_cashback, view, false);
        // Updated before each lookup, so the error message names the view that was not found.
        int viewId = R.id.ivCashback;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCashback);
        if (imageView != null) {
            viewId = R.id.switchCashback;
            SwitchCompat compat = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.switchCashback);
            if (compat != null) {
                viewId = R.id.tvActivateCashback;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvActivateCashback);
                if (textView != null) {
                    viewId = R.id.tvCashbackAmount;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCashbackAmount);
                    if (textView2 != null) {
                        OverlayListBinding binding = new OverlayListBinding((ConstraintLayout) rootView, imageView, compat, textView, textView2, 3);
                        return new SwitchCashbackViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public SwitchCashbackAdapter(Function1<? super PaymentItem.Row.SwitchItem, kotlin.Unit> onToggle) {
        // The cast is sound because onToggle only consumes items, and a function accepting any
        // supertype of SwitchItem accepts SwitchItem.
        this.onToggle = (Function1<PaymentItem.Row.SwitchItem, kotlin.Unit>) onToggle;
    }

    @Override
    public final Integer resolveKey(PaymentItem.Row.SwitchItem o) {
        PaymentItem.Row.SwitchItem item = (PaymentItem.Row.SwitchItem) o;
        return item.hashCode();
    }

    public final class SwitchCashbackViewHolder extends BindableViewHolder<PaymentItem.Row.SwitchItem> {
        public static final int viewType;
        /**
         * The switch is reached through the binding's listView field and cast to SwitchCompat at
         * each use.
         */
        public final OverlayListBinding binding;

        static {
            viewType = 0;
        }

        @Override
        public final void bind(PaymentItem.Row.SwitchItem o) {
            PaymentItem.Row.SwitchItem item = (PaymentItem.Row.SwitchItem) o;
            OverlayListBinding binding = this.binding;
            SwitchCashbackAdapter adapter = SwitchCashbackAdapter.this;
            // binding.subtitleText shows the item's balance text.
            binding.subtitleText.setText(item.balance);
            // The switch takes the item's state before its listener is attached, so binding reports
            // no toggle.
            ((SwitchCompat) binding.listView).setOnCheckedChangeListener(null);
            ((SwitchCompat) binding.listView).setChecked(item.isChecked);
            // Enabled and disabled rows set the root and the switch alike: an enabled row has
            // alpha 1.0, and a disabled row is dimmed to alpha 0.5 and stops taking input.
            if (item.isEnabled) {
                View view = binding.getRoot();
                view.setEnabled(true);
                view.setAlpha(1.0F);
                View switchView = (SwitchCompat) binding.listView;
                switchView.setEnabled(true);
                switchView.setAlpha(1.0F);
            } else {
                View view = binding.getRoot();
                view.setEnabled(false);
                view.setAlpha(0.5F);
                View switchView = (SwitchCompat) binding.listView;
                switchView.setEnabled(false);
                switchView.setAlpha(0.5F);
            }
            ((SwitchCompat) binding.listView).setOnCheckedChangeListener(new SwitchCashbackCheckListener(item, adapter));
            ConstraintLayout layout = (ConstraintLayout) binding.getRoot();
            // A fresh row listener is created on every bind.
            layout.setOnClickListener(new CashbackRowClickListener(layout));
        }

        public SwitchCashbackViewHolder(OverlayListBinding binding) {
            super(binding.getRoot());
            ConstraintLayout layout = (ConstraintLayout) binding.getRoot();
            this.binding = binding;
            // Margins are 16, 12, 16 and 0 dp in ViewKt.setMargins argument order, set once when
            // the holder is created.
            ViewKt.setMargins(layout, Dimens.dpToPx(16), Dimens.dpToPx(12), Dimens.dpToPx(16), Dimens.dpToPx(0));
        }
    }
}
