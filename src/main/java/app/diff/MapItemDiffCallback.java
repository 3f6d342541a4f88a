/*
 * DiffUtil callback for MapItem rows: rows are matched by their image value and rebound when the
 * title or isChecked changes.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import items.MapItem;

import kotlin.jvm.internal.Intrinsics;

public final class MapItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        MapItem oldItemObj = (MapItem) oldItem;
        MapItem newItemObj = (MapItem) newItem;

        Intrinsics.checkNotNullParameter(oldItemObj, "oldItem");
        Intrinsics.checkNotNullParameter(newItemObj, "newItem");

        // Two entries with the same image are taken as one item even if their titles differ;
        // areContentsTheSame then reports the title change.
        return newItemObj.image == oldItemObj.image;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        MapItem oldItemObj = (MapItem) oldItem;
        MapItem newItemObj = (MapItem) newItem;

        Intrinsics.checkNotNullParameter(oldItemObj, "oldItem");
        Intrinsics.checkNotNullParameter(newItemObj, "newItem");

        return oldItemObj.image == newItemObj.image && Intrinsics.areEqual(oldItemObj.title, newItemObj.title) && oldItemObj.isChecked == newItemObj.isChecked;
    }
}
