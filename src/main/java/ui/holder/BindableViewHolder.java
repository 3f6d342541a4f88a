/*
 * Base RecyclerView holder; each subclass fills its views in bind from one list item and a flag
 * saying whether the row is selected.
 */
package ui.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import items.ListItem;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public abstract void bind(ListItem item, boolean selected);

    public BindableViewHolder(ViewGroup view) {
        super(view);
    }
}
