/*
 * Forwards a tap on a language row to the adapter's item callback, passing the item that was
 * captured when the row was bound.
 */
package ui.adapters2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import items.LanguageItem;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LanguageItem item;

    public LanguageClickListener(View view, LanguageAdapter languageAdapter, LanguageItem languageItem) {
        this.adapter = languageAdapter;
        this.item = languageItem;
    }

    @Override
    public void onClick(View it) {
        // The callback is read at click time, so one set after binding still applies, and with
        // none set the tap does nothing.
        LanguageAdapter.ItemClickListenerHolder itemClickListenerHolder = this.adapter.itemClickListener;
        if (itemClickListenerHolder != null) {
            if (itemClickListenerHolder != null) {
                Function1<LanguageItem, Unit> listener = itemClickListenerHolder.listener;
                // Throws if the captured item is null rather than passing null to the callback.
                Intrinsics.checkNotNullExpressionValue(this.item, "item");
                listener.invoke(this.item);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                throw null;
            }
        }
    }
}
