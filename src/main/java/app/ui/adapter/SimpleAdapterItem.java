/*
 * A list entry with no data, tied to a constant delegate for view holder type H.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.ConstantAdapterDelegate;

public final class SimpleAdapterItem<H extends RecyclerView.ViewHolder> extends AdapterItem<H> {

    public SimpleAdapterItem(ConstantAdapterDelegate<H> factory) {
        super(factory);
    }
}
