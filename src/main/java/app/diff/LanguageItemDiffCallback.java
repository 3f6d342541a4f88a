/*
 * DiffUtil callback for LanguageItem rows, keyed by flag, that marks a row as changed when its
 * checked state or its title differs.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import items.LanguageItem;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        LanguageItem oldItemObj = (LanguageItem) oldItem;
        LanguageItem newItemObj = (LanguageItem) newItem;

        Intrinsics.checkNotNullParameter(oldItemObj, "oldItem");
        Intrinsics.checkNotNullParameter(newItemObj, "newItem");

        // Two languages that share a flag value count as one item.
        return oldItemObj.flag == newItemObj.flag;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        LanguageItem oldItemObj = (LanguageItem) oldItem;
        LanguageItem newItemObj = (LanguageItem) newItem;

        Intrinsics.checkNotNullParameter(oldItemObj, "oldItem");
        Intrinsics.checkNotNullParameter(newItemObj, "newItem");

        // Example: a row whose isChecked goes from false to true, with the same flag and title, is
        // the same item with new contents, so it is rebound. The flag test here holds whenever
        // areItemsTheSame returned true.
        return oldItemObj.isChecked == newItemObj.isChecked && Intrinsics.areEqual(oldItemObj.title, newItemObj.title) && oldItemObj.flag == newItemObj.flag;
    }
}
