/*
 * Turns a click into an EditCardEvent.ItemClicked that carries this listener's card index and
 * dispatches it to the edit-card view.
 */
package feature.payment.ui;

import android.view.View;

import app.cardedit.EditCardEvent;

import uz.mytaxi.feature.payment.edit_card.presentation.EditCardViewImpl;

public final class CardItemClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is created, so a later change in the card's position is not
     * reflected.
     */
    public final int cardIndex;
    public final View button;
    public final EditCardViewImpl editCardView;

    public CardItemClickListener(View view, EditCardViewImpl editCardViewImpl, int i) {
        this.button = view;
        this.editCardView = editCardViewImpl;
        this.cardIndex = i;
    }

    @Override
    public final void onClick(View view) {
        this.editCardView.dispatch(new EditCardEvent.ItemClicked(this.cardIndex));
    }
}
