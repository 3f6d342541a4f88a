/*
 * Long-click listener that CardAdapter sets on each CardFailPaymeHolder row, keeping the adapter
 * and holder it was built with.
 */
package app.cards;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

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
        // Both checks throw on a null reference. Otherwise returning true marks the long press as
        // consumed, so the row's click listener does not also fire when the finger lifts.
        Intrinsics.checkNotNullParameter(cardAdapter, "this$0");
        Intrinsics.checkNotNullParameter(cardFailPaymeHolder, "this$1");
        return true;
    }
}
