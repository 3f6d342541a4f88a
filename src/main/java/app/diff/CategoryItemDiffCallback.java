package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import items.ListItem;

import zi.f_2;

public final class CategoryItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ListItem.MainItem oldItemObj = (ListItem.MainItem) oldItem;
        ListItem.MainItem newItemObj = (ListItem.MainItem) newItem;

        f_2.h("oldItem", oldItemObj);
        f_2.h("newItem", newItemObj);

        // Rows match by uniqueId.
        return newItemObj.uniqueId == oldItemObj.uniqueId;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ListItem.MainItem oldItemObj = (ListItem.MainItem) oldItem;
        ListItem.MainItem newItemObj = (ListItem.MainItem) newItem;

        f_2.h("oldItem", oldItemObj);
        f_2.h("newItem", newItemObj);

        // Only title and eContent count here, so a change in any other field does not rebind the
        // row.
        return f_2.c(oldItemObj.title, newItemObj.title) && f_2.c(oldItemObj.eContent, newItemObj.eContent);
    }
}
