/*
 * Serves as the click listener CardAdapter sets on each CardFailUpayHolder row.
 */
package app.cards;

import android.view.View;

public final class CardUpayClick implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int viewType = CardAdapter.CardFailUpayHolder.VIEW_TYPE_FAIL_UPAY;
    }
}
