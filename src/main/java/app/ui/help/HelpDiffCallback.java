/*
 * Tells ListAdapter how to compare SupportOption lists: an item's identity is its title, and its
 * content is compared with full equality.
 */
package app.ui.help;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

import support.contact.SupportOption;


public final class HelpDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        SupportOption oldItem = (SupportOption) oldObject;
        SupportOption newItem = (SupportOption) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        SupportOption oldItem = (SupportOption) oldObject;
        SupportOption newItem = (SupportOption) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
    }
}
