package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import items.LanguageItem;

import zi.f_2;

public final class LanguageItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        LanguageItem oldItemObj = (LanguageItem) oldItem;
        LanguageItem newItemObj = (LanguageItem) newItem;

        f_2.h("oldItem", oldItemObj);
        f_2.h("newItem", newItemObj);

        // flag alone identifies a row, so two items with the same flag count as one.
        return oldItemObj.flag == newItemObj.flag;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        LanguageItem oldItemObj = (LanguageItem) oldItem;
        LanguageItem newItemObj = (LanguageItem) newItem;

        f_2.h("oldItem", oldItemObj);
        f_2.h("newItem", newItemObj);

        // A change in checked or title makes DiffUtil rebind the row.
        return oldItemObj.checked == newItemObj.checked && f_2.c(oldItemObj.title, newItemObj.title) && oldItemObj.flag == newItemObj.flag;
    }
}
