package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import items.MapItem;

import zi.f_2;

/**
 * DiffUtil callback for MapItem rows. Both casts throw if another type is passed.
 */
public final class MapItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        MapItem oldItemObj = (MapItem) oldItem;
        MapItem newItemObj = (MapItem) newItem;

        f_2.h("oldItem", oldItemObj);
        f_2.h("newItem", newItemObj);

        // image alone identifies a row, so items with equal image values are treated as the same.
        return newItemObj.image == oldItemObj.image;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        MapItem oldItemObj = (MapItem) oldItem;
        MapItem newItemObj = (MapItem) newItem;

        f_2.h("oldItem", oldItemObj);
        f_2.h("newItem", newItemObj);

        return oldItemObj.image == newItemObj.image && f_2.c(oldItemObj.title, newItemObj.title) && oldItemObj.checked && newItemObj.checked;
    }
}
