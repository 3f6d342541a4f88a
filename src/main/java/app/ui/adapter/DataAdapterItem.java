/*
 * A list entry that carries a value of type T and a delegate whose view holder can bind T.
 */
package app.ui.adapter;

import app.ui.base.ValueAdapterDelegate;

import ui.recycler.BindableViewHolder;

public final class DataAdapterItem<T, H extends BindableViewHolder<T>> extends
  AdapterItem<H> {

  public T item;

  public DataAdapterItem(T item, ValueAdapterDelegate<T, H> delegate) {
    super(delegate);

    // The item is public and mutable, so it can be replaced after construction.
    this.item = item;
  }
}
