/*
 * A base holder whose subclasses fill their views from one item of type T through bind.
 */
package ui.recycler;

import android.view.ViewGroup;

public abstract class BindableViewHolder<T> extends SimpleViewHolder {
    public BindableViewHolder(ViewGroup parent) {
        super(parent);
    }

    public abstract void bind(T item);
}
