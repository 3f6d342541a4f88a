/*
 * Shared click handler for two RecyclerView adapters that chooses its behaviour by listenerType
 * and casts the untyped adapter, item and target fields to match. Type 0 forwards a tapped card to
 * the CardAdapter's listener. Any other type records the tapped review reason on its
 * ReviewReasonAdapter, posts the reason's id to countLiveData and then notifies the supplied
 * listener. The caller must pair each type with matching objects, or the casts throw
 * ClassCastException.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.review.ReviewReason;
import app.review.ReviewReasonAdapter;

import uz.mytaxi.core.model.UserCard;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int listenerType;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final Object target;

    public ActionClickListener2(RecyclerView.Adapter adapter, Object item, Object target, int listenerType) {
        this.listenerType = listenerType;
        this.adapter = adapter;
        this.item = item;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0: card item click, otherwise review reason click
        switch (this.listenerType) {
            case 0:
                CardAdapter cardAdapter = (CardAdapter) this.adapter;
                UserCard userCard = (UserCard) this.item;
                CardAdapter.CardViewHolder cardViewHolder = (CardAdapter.CardViewHolder) this.target;
                Intrinsics.checkNotNullParameter(cardAdapter, "this$0");
                Intrinsics.checkNotNullParameter(userCard, "$userCard");
                Intrinsics.checkNotNullParameter(cardViewHolder, "this$1");
                // Forwards the card as-is; the card adapter keeps no selection state.
                cardAdapter.listener.onCardSelected(userCard);
                return;
            default:
                ReviewReasonAdapter reviewReasonAdapter = (ReviewReasonAdapter) this.adapter;
                ReviewReason reviewReason = (ReviewReason) this.item;
                ReviewReasonAdapter.OnReasonClickListener listener = (ReviewReasonAdapter.OnReasonClickListener) this.target;
                int stable = ReviewReasonAdapter.ReviewReasonViewHolder.DEFAULT;
                Intrinsics.checkNotNullParameter(reviewReasonAdapter, "this$0");
                Intrinsics.checkNotNullParameter(reviewReason, "$reason");
                Intrinsics.checkNotNullParameter(listener, "$listener");
                // selectedReason is set before the LiveData update and the listener call, so both
                // see the new selection already stored on the adapter.
                reviewReasonAdapter.selectedReason = reviewReason;
                reviewReasonAdapter.countLiveData.setValue(reviewReason.id);
                listener.onReasonClicked(reviewReason);
                return;
        }
    }
}
