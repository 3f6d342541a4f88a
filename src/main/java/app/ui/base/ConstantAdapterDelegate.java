/*
 * Delegate for items without data: binding does nothing, every item reports the id "0", and the
 * key is the delegate's view type, so all items of one such delegate share both id and key.
 */
package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SimpleAdapterItem;

public abstract class ConstantAdapterDelegate<H extends RecyclerView.ViewHolder> extends AdapterDelegate<H, SimpleAdapterItem> {

    @Override
    public final void bind(H vh, SimpleAdapterItem item) {
        // constant items carry no data to bind
    }

    @Override
    public final Object getItemId(SimpleAdapterItem item) {
        return "0";
    }

    @Override
    public final Object getItemKey(SimpleAdapterItem item) {
        return getViewType();
    }
}
