/*
 * Shows payment cards in a RecyclerView as an adapter delegate. createViewHolder inflates
 * item_payment_card and builds an OverlayListBinding from four child views found by ID. bind fills
 * the card number and icon and attaches click listeners. A click on the overlay image reports the
 * card through onCardClick, while a click on the row body does nothing. Items are keyed by the
 * card's hashCode.
 */
package feature.payment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.OverlayListBinding;
import app.ui.base.ValueAdapterDelegate;

import com.zenvinia.mytaxi.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.card.Card;

import ui.recycler.BindableViewHolder;

public final class PaymentCardAdapter extends ValueAdapterDelegate<Card, PaymentCardAdapter.PaymentCardViewHolder> {
    /**
     * Invoked by ImageClickListener with the card bound to the clicked row.
     */
    public final Function1<Card, Unit> onCardClick;

    public final class PaymentCardViewHolder extends BindableViewHolder<Card> {
        public final OverlayListBinding binding;

        public PaymentCardViewHolder(OverlayListBinding overlayListBinding) {
            super(overlayListBinding.getRoot());
            this.binding = overlayListBinding;
        }

        /**
         * Runs on every bind, including when a recycled holder shows a different card.
         */
        @Override
        public final void bind(Card obj) {
            Card paymentCardItem = (Card) obj;
            Intrinsics.checkNotNullParameter(paymentCardItem, "data");
            OverlayListBinding overlayListBinding = this.binding;
            PaymentCardAdapter paymentCardAdapter = PaymentCardAdapter.this;
            // Text and image are set on every bind, so a recycled row never keeps the previous
            // card's values.
            overlayListBinding.titleText.setText(paymentCardItem.getNumber());
            ((ImageView) overlayListBinding.listView).setImageResource(paymentCardItem.getImageRes());
            ImageView imageView = (ImageView) overlayListBinding.overlayView;
            // A fresh listener replaces the old one on each bind, so a reused row reports the card
            // from its latest bind.
            imageView.setOnClickListener(new ImageClickListener(imageView, paymentCardAdapter, paymentCardItem));
            ConstraintLayout rootLayout = (ConstraintLayout) overlayListBinding.getRoot();
            // Giving the root a listener that does nothing makes the row body clickable while taps
            // on it trigger no action.
            rootLayout.setOnClickListener(new LayoutClickListener(rootLayout));
        }
    }

    public PaymentCardAdapter(Function1<? super Card, Unit> function1) {
        // The cast only narrows the generic type. The callback is only invoked with
        // Card values from bind.
        this.onCardClick = (Function1<Card, Unit>) function1;
    }

    @Override
    public final Integer resolveKey(Card paymentCardItem) {
        Intrinsics.checkNotNullParameter(paymentCardItem, "data");
        // Cards with the same hashCode get the same key.
        return Integer.valueOf(paymentCardItem.hashCode());
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView recyclerView) {
        // Inflated against the RecyclerView for correct layout params but not attached to it,
        // because RecyclerView attaches item views itself.
        View itemView = android.view.LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_payment_card, recyclerView, false);
        // missingId is set before each lookup, so on failure it names the first view not found.
        // For example, if ivDelete and ivPaymentTypeIcon are found but tvPaymentTypeText is not,
        // it holds R.id.tvPaymentTypeText.
        int missingId = R.id.ivDelete;
        ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(itemView, R.id.ivDelete);
        if (ivDelete != null) {
            missingId = R.id.ivPaymentTypeIcon;
            ImageView ivPaymentTypeIcon = (ImageView) ViewBindings.findChildViewById(itemView, R.id.ivPaymentTypeIcon);
            if (ivPaymentTypeIcon != null) {
                missingId = R.id.tvPaymentTypeText;
                TextView tvPaymentTypeText = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvPaymentTypeText);
                if (tvPaymentTypeText != null) {
                    missingId = R.id.tvWaitingConf;
                    TextView tvWaitingConf = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvWaitingConf);
                    if (tvWaitingConf != null) {
                        OverlayListBinding overlayListBinding = new OverlayListBinding((ConstraintLayout) itemView, ivDelete, ivPaymentTypeIcon, tvPaymentTypeText, tvWaitingConf, 2);
                        return new PaymentCardViewHolder(overlayListBinding);
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, which makes the exception
        // message readable.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
