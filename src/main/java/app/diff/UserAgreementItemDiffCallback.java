/*
 * DiffUtil callback for UserAgreementItem rows. Identity and contents both rest on uniqueId, so
 * rows can be added, removed or moved, but a kept row is not rebound.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import items.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class UserAgreementItemDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Arguments that are not UserAgreementItems fail here with ClassCastException; null ones
        // pass the cast and are stopped by the checks below.
        ListItem.UserAgreementItem oldItemObj = (ListItem.UserAgreementItem) oldItem;
        ListItem.UserAgreementItem newItemObj = (ListItem.UserAgreementItem) newItem;

        Intrinsics.checkNotNullParameter(oldItemObj, "oldItem");
        Intrinsics.checkNotNullParameter(newItemObj, "newItem");

        return oldItemObj.uniqueId == newItemObj.uniqueId;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ListItem.UserAgreementItem oldItemObj = (ListItem.UserAgreementItem) oldItem;
        ListItem.UserAgreementItem newItemObj = (ListItem.UserAgreementItem) newItem;

        Intrinsics.checkNotNullParameter(oldItemObj, "oldItem");
        Intrinsics.checkNotNullParameter(newItemObj, "newItem");

        // This is the same test as areItemsTheSame, so a change to any other field of a row whose
        // id is unchanged leaves the row as it is.
        return oldItemObj.uniqueId == newItemObj.uniqueId;
    }
}
