/*
 * Long-click listener that CardAdapter sets on each CardSuccessHolder row, keeping the adapter and
 * holder it was built with.
 */
package app.cards;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CardSuccessLongClick implements View.OnLongClickListener {
    public final CardAdapter adapter;
    public final CardAdapter.CardSuccessHolder holder;

    public CardSuccessLongClick(CardAdapter cardAdapter, CardAdapter.CardSuccessHolder cardSuccessHolder) {
        this.adapter = cardAdapter;
        this.holder = cardSuccessHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        CardAdapter cardAdapter = adapter;
        CardAdapter.CardSuccessHolder cardSuccessHolder = holder;
        // Both checks throw on a null reference. Otherwise returning true consumes the long press,
        // so the row's click listener, which handles selection, does not also fire on release.
        Intrinsics.checkNotNullParameter(cardAdapter, "this$0");
        Intrinsics.checkNotNullParameter(cardSuccessHolder, "this$1");
        return true;
    }
}
