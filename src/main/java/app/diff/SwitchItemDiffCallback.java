package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import items.ListItem;

import zi.f_2;

/**
 * DiffUtil callback for SwitchItem rows.
 */
public final class SwitchItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ListItem.SwitchItem oldItemObj = (ListItem.SwitchItem) oldItem;
        ListItem.SwitchItem newItemObj = (ListItem.SwitchItem) newItem;

        f_2.h("oldItem", oldItemObj);
        f_2.h("newItem", newItemObj);

        // Any old SwitchItem matches any new one, so DiffUtil pairs them as the same row.
        return true;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ListItem.SwitchItem oldItemObj = (ListItem.SwitchItem) oldItem;
        ListItem.SwitchItem newItemObj = (ListItem.SwitchItem) newItem;

        f_2.h("oldItem", oldItemObj);
        f_2.h("newItem", newItemObj);

        return f_2.c(null, null) && f_2.c(null, null);
    }
}
