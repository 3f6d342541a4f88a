/*
 * Matches ExitItem rows for DiffUtil by uniqueId alone. Contents are compared on that same field,
 * so a matched row is never reported as changed.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import items.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class ExitItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ListItem.ExitItem oldItemObj = (ListItem.ExitItem) oldItem;
        ListItem.ExitItem newItemObj = (ListItem.ExitItem) newItem;

        Intrinsics.checkNotNullParameter(oldItemObj, "oldItem");
        Intrinsics.checkNotNullParameter(newItemObj, "newItem");

        // Because both checks use equal ids, a change to any other field of an ExitItem does not
        // trigger a rebind.
        return newItemObj.uniqueId == oldItemObj.uniqueId;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ListItem.ExitItem oldItemObj = (ListItem.ExitItem) oldItem;
        ListItem.ExitItem newItemObj = (ListItem.ExitItem) newItem;

        Intrinsics.checkNotNullParameter(oldItemObj, "oldItem");
        Intrinsics.checkNotNullParameter(newItemObj, "newItem");

        return oldItemObj.uniqueId == newItemObj.uniqueId;
    }
}
