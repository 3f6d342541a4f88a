package uz.mytaxi.feature.payment.main.presentation.controller;

import util.ApiErrorMapper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.m_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.ValueAdapterDelegate;
import app.binding.RootHolderBinding;
import ui.recycler.BindableViewHolder;

import com.zenvinia.mytaxi.R;

import kotlin.NoWhenBranchMatchedException;

import oi.d_2;

import uz.mytaxi.core.util.view.ViewKt;
import uz.mytaxi.feature.payment.main.model.PaymentItem;

import app.core.callback.l_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates and binds card rows. A click builds a listener from this controller and the bound card.
 */
public final class CardItemController extends ValueAdapterDelegate<PaymentItem.Card, CardItemController.ViewHolder> {
    public final l_2<PaymentItem.Card, d_2> onCardClick;
    
    public CardItemController(l_2<? super PaymentItem.Card, d_2> cntr) {
        this.onCardClick = (l_2<PaymentItem.Card, d_2>)cntr;
    }
    
    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView recyclerView) {
        View view = m_2.d("parent", recyclerView, R.layout.item_payment_type_card, recyclerView, false);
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
                    missingId = R.id.tvWaitingConf;
                    TextView waitingText = (TextView) y7.a_2.r(view, R.id.tvWaitingConf);
                    if (waitingText != null) {
                        RootHolderBinding viewBinding = new RootHolderBinding((ConstraintLayout) view, checkIcon, paymentTypeIcon, paymentTypeText, waitingText, 1);
                        return new ViewHolder(viewBinding);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then names the first view not found,
        // and creation fails with that resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final Integer resolveKey(Object obj) {
        PaymentItem.Card card = (PaymentItem.Card) obj;
        Intrinsics.checkNotNullParameter(card, "data");
        // The key is the card's hashCode, so equal cards share a key and any field change produces
        // a new one.
        return Integer.valueOf(card.hashCode());
    }
    
    public final class ViewHolder extends BindableViewHolder {
        public final RootHolderBinding binding;
        
        public ViewHolder(RootHolderBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
            // Uses 12dp left and 16dp right with no vertical padding. The left side is narrower
            // than on cash and corporate rows.
            viewBinding.getRoot().setPadding(ApiErrorMapper.dpToPx(12), ApiErrorMapper.dpToPx(0), ApiErrorMapper.dpToPx(16), ApiErrorMapper.dpToPx(0));
        }
        
        @Override
        public final void bind(Object obj) {
            PaymentItem.Card data = (PaymentItem.Card) obj;
            Intrinsics.checkNotNullParameter(data, "data");
            RootHolderBinding holderBinding = this.binding;
            CardItemController controller = CardItemController.this;
            // The number is shown exactly as stored in the item.
            holderBinding.paymentTypeText.setText(data.number);
            holderBinding.paymentTypeIcon.setImageResource(data.icon);
            ImageView checkIcon = holderBinding.checkIcon;
            PaymentItem.Status status = data.status;
            Intrinsics.checkNotNullParameter(status, "<this>");
            // Picks the drawable that shows the card's status
            int ordinal = status.ordinal();
            int statusDrawable;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            // Unreachable while Status has four constants. A new constant ends up
                            // here unless a branch is added.
                            throw new NoWhenBranchMatchedException();
                        }
                        statusDrawable = 2131232503;
                    } else {
                        statusDrawable = 2131232500;
                    }
                } else {
                    statusDrawable = 2131232502;
                }
            } else {
                statusDrawable = 2131232501;
            }
            checkIcon.setImageResource(statusDrawable);
            // The listener is set again on every bind, so a recycled holder reports the card it
            // currently shows.
            ViewKt.setGroupClickListener(holderBinding.getRoot(), new CardItemController$ViewHolder$bind$1$1(controller, data));
        }
    }
}
