/*
 * Delegate for items that wrap a value: bind hands the wrapped value to the view holder, and the
 * key comes from the subclass's resolveKey.
 */
package app.ui.base;

import app.ui.adapter.DataAdapterItem;
import ui.recycler.BindableViewHolder;

public abstract class ValueAdapterDelegate<T, H extends BindableViewHolder<T>> extends AdapterDelegate<H, DataAdapterItem<T, H>> {

    public abstract Integer resolveKey(T item);

    @Override
    public final void bind(H vh, DataAdapterItem<T, H> item) {
        vh.bind(item.item);
    }

    @Override
    public final Object getItemId(DataAdapterItem<T, H> item) {
        T t = item.item;
        // A null value and a value whose hashCode is 0 both get id 0, and equal values share an
        // id.
        return t == null ? 0 : t.hashCode();
    }

    @Override
    public final Object getItemKey(DataAdapterItem<T, H> item) {
        return resolveKey(item.item);
    }
}
