/*
 * Renders card payment items in a RecyclerView. createViewHolder inflates the card row and
 * requires four child views, failing with the first one that is absent. bind shows the number, the
 * badge icon and a status drawable chosen from the Status ordinal. It then attaches a group click
 * listener built from this controller and the item. Rows are keyed by the card's hashCode.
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
import app.binding.RootHolderBinding;
import ui.recycler.BindableViewHolder;

import com.zenvinia.mytaxi.R;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

import uz.mytaxi.core.util.view.ViewKt;
import uz.mytaxi.feature.payment.main.model.PaymentItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CardItemController extends ValueAdapterDelegate<PaymentItem.Card, CardItemController.ViewHolder> {
    public final Function1<PaymentItem.Card, Unit> onCardClick;
    
    public CardItemController(Function1<? super PaymentItem.Card, Unit> onCardClick) {
        // The wildcard type is narrowed by an unchecked cast; the handler created in bind receives
        // this controller together with the card.
        this.onCardClick = (Function1<PaymentItem.Card, Unit>)onCardClick;
    }
    
    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView recyclerView) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_payment_type_card, recyclerView, false);
        // Tracks the view id being looked up so a missing one can be reported
        int missingId = R.id.ivIsCheck;
        // Lookups run in a fixed order, and missingId always holds the id of the lookup that is in
        // progress, so the error names the first view absent from the layout.
        ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIsCheck);
        if (checkIcon != null) {
            missingId = R.id.ivPaymentTypeIcon;
            ImageView paymentTypeIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPaymentTypeIcon);
            if (paymentTypeIcon != null) {
                missingId = R.id.tvPaymentTypeText;
                TextView paymentTypeText = (TextView) ViewBindings.findChildViewById(view, R.id.tvPaymentTypeText);
                if (paymentTypeText != null) {
                    missingId = R.id.tvWaitingConf;
                    TextView waitingText = (TextView) ViewBindings.findChildViewById(view, R.id.tvWaitingConf);
                    if (waitingText != null) {
                        RootHolderBinding viewBinding = new RootHolderBinding((ConstraintLayout) view, checkIcon, paymentTypeIcon, paymentTypeText, waitingText, 1);
                        return new ViewHolder(viewBinding);
                    }
                }
            }
        }
        // Converts the numeric id into its resource name so the exception message is readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final Integer resolveKey(PaymentItem.Card card) {
        Intrinsics.checkNotNullParameter(card, "data");
        // Equal cards share a key; a change of status or number yields a new key.
        return Integer.valueOf(card.hashCode());
    }
    
    public final class ViewHolder extends BindableViewHolder<PaymentItem.Card> {
        public final RootHolderBinding binding;
        
        public ViewHolder(RootHolderBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
            // 12dp left and 16dp right padding, with none at top or bottom.
            viewBinding.getRoot().setPadding(Dimens.dpToPx(12), Dimens.dpToPx(0), Dimens.dpToPx(16), Dimens.dpToPx(0));
        }
        
        @Override
        public final void bind(PaymentItem.Card data) {
            Intrinsics.checkNotNullParameter(data, "data");
            RootHolderBinding holderBinding = this.binding;
            CardItemController controller = CardItemController.this;
            holderBinding.title.setText(data.number);
            holderBinding.badge.setImageResource(data.icon);
            ImageView checkIcon = holderBinding.icon;
            PaymentItem.Status status = data.status;
            Intrinsics.checkNotNullParameter(status, "<this>");
            // Picks the drawable that shows the card's status
            int ordinal = status.ordinal();
            int statusDrawable;
            // CHECKED (0) maps to ic_check_selected, UNCHECKED (1) to ic_check_unselected, ERROR
            // (2) to ic_card_error and FAIL (3) to ic_payment_down; for example ERROR goes to
            // ic_card_error.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            // Reached only if a Status constant is added without a matching branch
                            // here.
                            throw new NoWhenBranchMatchedException();
                        }
                        statusDrawable = R.drawable.ic_payment_down;
                    } else {
                        statusDrawable = R.drawable.ic_card_error;
                    }
                } else {
                    statusDrawable = R.drawable.ic_check_unselected;
                }
            } else {
                statusDrawable = R.drawable.ic_check_selected;
            }
            checkIcon.setImageResource(statusDrawable);
            // The listener is replaced on every bind, so a recycled holder reports the card it
            // currently shows.
            ViewKt.setGroupClickListener(holderBinding.getRoot(), new CardItemClickHandler(controller, data));
        }
    }
}
