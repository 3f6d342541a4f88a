package app.cards;

import android.view.View;

import zi.f_2;

/**
 * Long-click listener for view type 2 rows. Returning true consumes the long press, so the row's
 * click listener does not also fire.
 */
public final class CardFailLongClick implements View.OnLongClickListener {
    public final CardAdapter adapter;
    public final CardAdapter.CardFailPaymeHolder holder;

    public CardFailLongClick(CardAdapter cardAdapter, CardAdapter.CardFailPaymeHolder cardFailPaymeHolder) {
        this.adapter = cardAdapter;
        this.holder = cardFailPaymeHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        CardAdapter cardAdapter = adapter;
        CardAdapter.CardFailPaymeHolder cardFailPaymeHolder = holder;
        f_2.h("this$0", cardAdapter);
        f_2.h("this$1", cardFailPaymeHolder);
        return true;
    }
}
