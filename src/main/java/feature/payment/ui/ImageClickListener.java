/*
 * Passes a click on a card's image to the adapter's onCardClick callback. The card is the one
 * captured when the row was bound, not one read from the clicked view.
 */
package feature.payment.ui;

import android.view.View;
import android.widget.ImageView;

import app.card.Card;

public final class ImageClickListener implements View.OnClickListener {
    public final View view;
    public final PaymentCardAdapter adapter;
    public final Card item;

    public ImageClickListener(ImageView imageView, PaymentCardAdapter paymentCardAdapter, Card paymentCardItem) {
        this.view = imageView;
        this.adapter = paymentCardAdapter;
        this.item = paymentCardItem;
    }

    @Override
    public final void onClick(View clickedView) {
        this.adapter.onCardClick.invoke(this.item);
    }
}
