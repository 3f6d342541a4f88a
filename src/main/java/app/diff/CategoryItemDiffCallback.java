/*
 * Tells RecyclerView's DiffUtil how to match MainItem rows: identity comes from uniqueId, and
 * whether a matched row needs rebinding comes from title and eContent.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import items.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ListItem.MainItem oldItemObj = (ListItem.MainItem) oldItem;
        ListItem.MainItem newItemObj = (ListItem.MainItem) newItem;

        // The casts let null through, so these checks are what reject a null item, by throwing.
        Intrinsics.checkNotNullParameter(oldItemObj, "oldItem");
        Intrinsics.checkNotNullParameter(newItemObj, "newItem");

        return newItemObj.uniqueId == oldItemObj.uniqueId;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ListItem.MainItem oldItemObj = (ListItem.MainItem) oldItem;
        ListItem.MainItem newItemObj = (ListItem.MainItem) newItem;

        Intrinsics.checkNotNullParameter(oldItemObj, "oldItem");
        Intrinsics.checkNotNullParameter(newItemObj, "newItem");

        // Uses null-safe equality on both fields. For example, the same uniqueId with a changed
        // title means the same item with different contents, so the row is rebound.
        return Intrinsics.areEqual(oldItemObj.title, newItemObj.title) && Intrinsics.areEqual(oldItemObj.eContent, newItemObj.eContent);
    }
}
