/*
 * Passes a tap on a map-type row to the adapter's item callback, along with the MapItem captured
 * at bind time.
 */
package ui.adapters2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import items.MapItem;

public final class MapTypeClickListener implements View.OnClickListener {
    public final MapTypeAdapter adapter;
    public final MapItem item;

    public MapTypeClickListener(View view, MapTypeAdapter mapTypeAdapter, MapItem mapItem) {
        this.adapter = mapTypeAdapter;
        this.item = mapItem;
    }

    @Override
    public void onClick(View it) {
        // Fetched when the tap happens, not at bind time, and if the caller never set a callback
        // the tap is ignored.
        MapTypeAdapter.MapTypeClickListenerHolder mapTypeClickListenerHolder = this.adapter.itemClickListener;
        if (mapTypeClickListenerHolder != null) {
            if (mapTypeClickListenerHolder != null) {
                Function1<MapItem, Unit> listener = mapTypeClickListenerHolder.listener;
                // Throws for a null captured item instead of handing null on.
                Intrinsics.checkNotNullExpressionValue(this.item, "item");
                listener.invoke(this.item);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
                throw null;
            }
        }
    }
}
