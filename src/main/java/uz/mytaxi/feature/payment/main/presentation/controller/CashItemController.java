/*
 * Renders cash payment items in a RecyclerView. createViewHolder inflates the cash row, checks
 * that three child views are present and wraps them in a binding. bind only sets a status drawable
 * and a group click listener that carries this controller and the item. Rows are keyed by the
 * item's hashCode.
 */
package uz.mytaxi.feature.payment.main.presentation.controller;

import androidx.viewbinding.ViewBindings;
import dimens.Dimens;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.ValueAdapterDelegate;
import app.binding.ConstraintHolderBinding;
import ui.recycler.BindableViewHolder;

import com.zenvinia.mytaxi.R;

import kotlin.Unit;

import uz.mytaxi.core.util.view.ViewKt;
import uz.mytaxi.feature.payment.main.model.PaymentItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CashItemController extends ValueAdapterDelegate<PaymentItem.Cash, CashItemController.ViewHolder> {
    public final Function1<PaymentItem.Cash, Unit> onCashClick;
    
    public CashItemController(Function1<? super PaymentItem.Cash, Unit> onCashClick) {
        // The wildcard type is narrowed by an unchecked cast; the click handler created in bind
        // gets this controller and the item.
        this.onCashClick = (Function1<PaymentItem.Cash, Unit>)onCashClick;
    }
    
    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView recyclerView) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_payment_type_cash, recyclerView, false);
        // Tracks the view id being looked up so a missing one can be reported
        int missingId = R.id.ivIsCheck;
        // missingId is advanced before each lookup, so the exception names the first view that is
        // absent.
        ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIsCheck);
        if (checkIcon != null) {
            missingId = R.id.ivPaymentTypeIcon;
            ImageView paymentTypeIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPaymentTypeIcon);
            if (paymentTypeIcon != null) {
                missingId = R.id.tvPaymentTypeText;
                TextView paymentTypeText = (TextView) ViewBindings.findChildViewById(view, R.id.tvPaymentTypeText);
                if (paymentTypeText != null) {
                    ConstraintHolderBinding viewBinding = new ConstraintHolderBinding((ConstraintLayout) view, checkIcon, paymentTypeIcon, paymentTypeText, 1);
                    return new ViewHolder(viewBinding);
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the message readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final Integer resolveKey(PaymentItem.Cash cash) {
        Intrinsics.checkNotNullParameter(cash, "data");
        // Since hashCode covers id, isSelected and statusIcon, toggling the selection gives the
        // row a new key.
        return Integer.valueOf(cash.hashCode());
    }
    
    public final class ViewHolder extends BindableViewHolder<PaymentItem.Cash> {
        public final ConstraintHolderBinding binding;
        
        public ViewHolder(ConstraintHolderBinding viewBinding) {
            super(viewBinding.getConstraintLayout());
            this.binding = viewBinding;
            // 16dp horizontal padding, compared with 12dp on the left for card rows.
            viewBinding.getConstraintLayout().setPadding(Dimens.dpToPx(16), Dimens.dpToPx(0), Dimens.dpToPx(16), Dimens.dpToPx(0));
        }
        
        @Override
        public final void bind(PaymentItem.Cash data) {
            Intrinsics.checkNotNullParameter(data, "data");
            
            // Only statusIcon is applied; the id and isSelected fields are not shown by the row.
            ConstraintHolderBinding holderBinding = this.binding;
            
            ((ImageView) holderBinding.firstView).setImageResource(data.statusIcon);
            // The listener is reset on every bind, so a recycled holder reports the cash item it
            // currently shows.
            ViewKt.setGroupClickListener(holderBinding.getConstraintLayout(), new CashItemClickHandler(CashItemController.this, data));
        }
    }
}
