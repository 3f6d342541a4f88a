/*
 * DiffUtil callback for SwitchItem rows under which any two switch rows match and never count as
 * changed.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import items.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ListItem.SwitchItem oldItemObj = (ListItem.SwitchItem) oldItem;
        ListItem.SwitchItem newItemObj = (ListItem.SwitchItem) newItem;

        Intrinsics.checkNotNullParameter(oldItemObj, "oldItem");
        Intrinsics.checkNotNullParameter(newItemObj, "newItem");

        // Returns true for every pair of non-null SwitchItems; no field of the items is read.
        return true;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ListItem.SwitchItem oldItemObj = (ListItem.SwitchItem) oldItem;
        ListItem.SwitchItem newItemObj = (ListItem.SwitchItem) newItem;

        Intrinsics.checkNotNullParameter(oldItemObj, "oldItem");
        Intrinsics.checkNotNullParameter(newItemObj, "newItem");

        // Compares null with null twice, so the result is always true and a matched switch row is
        // never rebound because of its contents.
        return Intrinsics.areEqual((Object) null, (Object) null) && Intrinsics.areEqual((Object) null, (Object) null);
    }
}
