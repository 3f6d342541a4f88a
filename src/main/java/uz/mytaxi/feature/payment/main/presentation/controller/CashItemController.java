package uz.mytaxi.feature.payment.main.presentation.controller;

import util.ApiErrorMapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.m_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.ValueAdapterDelegate;
import app.binding.ConstraintHolderBinding;
import ui.recycler.BindableViewHolder;

import com.zenvinia.mytaxi.R;

import oi.d_2;

import uz.mytaxi.core.util.view.ViewKt;
import uz.mytaxi.feature.payment.main.model.PaymentItem;

import app.core.callback.l_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates and binds cash rows. Clicks go through a listener built from this controller and the
 * bound item.
 */
public final class CashItemController extends ValueAdapterDelegate<PaymentItem.Cash, CashItemController.ViewHolder> {
    public final l_2<PaymentItem.Cash, d_2> onCashClick;
    
    public CashItemController(l_2<? super PaymentItem.Cash, d_2> cntr) {
        this.onCashClick = (l_2<PaymentItem.Cash, d_2>)cntr;
    }
    
    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView recyclerView) {
        View view = m_2.d("parent", recyclerView, R.layout.item_payment_type_cash, recyclerView, false);
        // Tracks the view id being looked up so a missing one can be reported
        int missingId = R.id.ivIsCheck;
        ImageView checkIcon = (ImageView) y7.a_2.r(view, R.id.ivIsCheck);
        if (checkIcon != null) {
            missingId = R.id.ivPaymentTypeIcon;
            ImageView paymentTypeIcon = (ImageView) y7.a_2.r(view, R.id.ivPaymentTypeIcon);
            if (paymentTypeIcon != null) {
                missingId = R.id.tvPaymentTypeText;
                TextView paymentTypeText = (TextView) y7.a_2.r(view, R.id.tvPaymentTypeText);
                if (paymentTypeText != null) {
                    ConstraintHolderBinding viewBinding = new ConstraintHolderBinding((ConstraintLayout) view, checkIcon, paymentTypeIcon, paymentTypeText, 1);
                    return new ViewHolder(viewBinding);
                }
            }
        }
        // Only reached after a null lookup. missingId holds the first absent view, which is
        // reported by resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final Integer resolveKey(Object obj) {
        PaymentItem.Cash cash = (PaymentItem.Cash) obj;
        Intrinsics.checkNotNullParameter(cash, "data");
        // The key is the item's hashCode, so a change to id, isSelected or statusIcon yields a new
        // key.
        return Integer.valueOf(cash.hashCode());
    }
    
    public final class ViewHolder extends BindableViewHolder {
        public final ConstraintHolderBinding binding;
        
        public ViewHolder(ConstraintHolderBinding viewBinding) {
            super(viewBinding.getConstraint());
            this.binding = viewBinding;
            // Uses 16dp horizontal padding and no vertical padding.
            viewBinding.getConstraint().setPadding(ApiErrorMapper.dpToPx(16), ApiErrorMapper.dpToPx(0), ApiErrorMapper.dpToPx(16), ApiErrorMapper.dpToPx(0));
        }
        
        @Override
        public final void bind(Object obj) {
            PaymentItem.Cash data = (PaymentItem.Cash) obj;
            Intrinsics.checkNotNullParameter(data, "data");
            
            // Only the status icon changes per item. The type icon and text come from the layout.
            ConstraintHolderBinding b = this.binding;
            
            ((ImageView) b.icon).setImageResource(data.statusIcon);
            // The listener is rebound on each bind, so it always refers to the current item.
            ViewKt.setGroupClickListener(b.getConstraint(), new CashItemController$ViewHolder$bind$1$1(CashItemController.this, data));
        }
    }
}
