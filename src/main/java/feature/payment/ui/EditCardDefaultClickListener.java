/*
 * Dispatches EditCardEvent.DefaultClicked to the edit-card view on every click. The event is a
 * shared singleton, so it carries no data about which view was clicked.
 */
package feature.payment.ui;

import android.view.View;

import app.cardedit.EditCardEvent;

import uz.mytaxi.feature.payment.edit_card.presentation.EditCardViewImpl;

public final class EditCardDefaultClickListener implements View.OnClickListener {
    public final View button;
    public final EditCardViewImpl editCardView;

    public EditCardDefaultClickListener(View view, EditCardViewImpl editCardViewImpl) {
        this.button = view;
        this.editCardView = editCardViewImpl;
    }

    @Override
    public final void onClick(View view) {
        this.editCardView.dispatch(EditCardEvent.DefaultClicked.INSTANCE);
    }
}
