/*
 * Lets one DiffUtil list mix several ListItem kinds. Identity for any pair comes from getUniqueId,
 * and the contents check goes to the caller-supplied callback for the pair's shared type. The five
 * callbacks are fixed at construction.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import items.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Each of these fields is used only for pairs whose two items both have the type in its
     * generic parameter.
     */
    public final DiffUtil.ItemCallback<ListItem.MainItem> headerCallback;
    public final DiffUtil.ItemCallback<ListItem.UserAgreementItem> footerCallback;
    public final DiffUtil.ItemCallback<ListItem.EmptyItem> bannerCallback;
    public final DiffUtil.ItemCallback<ListItem.SwitchItem> dividerCallback;
    public final DiffUtil.ItemCallback<ListItem.ExitItem> buttonCallback;

    public CompositeDiffCallback(DiffUtil.ItemCallback<ListItem.MainItem> headerCallback, DiffUtil.ItemCallback<ListItem.UserAgreementItem> footerCallback, DiffUtil.ItemCallback<ListItem.EmptyItem> bannerCallback, DiffUtil.ItemCallback<ListItem.SwitchItem> dividerCallback, DiffUtil.ItemCallback<ListItem.ExitItem> buttonCallback) {
        this.headerCallback = headerCallback;
        this.footerCallback = footerCallback;
        this.bannerCallback = bannerCallback;
        this.dividerCallback = dividerCallback;
        this.buttonCallback = buttonCallback;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ListItem oldItemObj = (ListItem) oldItem;
        ListItem newItemObj = (ListItem) newItem;

        Intrinsics.checkNotNullParameter(oldItemObj, "oldItem");
        Intrinsics.checkNotNullParameter(newItemObj, "newItem");

        // Ids are compared across kinds too, so a MainItem and an ExitItem with equal ids count as
        // the same item; areContentsTheSame then returns false for them and the row is rebound.
        return oldItemObj.getUniqueId() == newItemObj.getUniqueId();
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ListItem oldItemObj = (ListItem) oldItem;
        ListItem newItemObj = (ListItem) newItem;

        Intrinsics.checkNotNullParameter(oldItemObj, "oldItem");
        Intrinsics.checkNotNullParameter(newItemObj, "newItem");

        DiffUtil.ItemCallback delegate;

        // Both items must be of the same kind before a delegate is picked, so each delegate only
        // ever receives a pair of its own type.
        if (oldItemObj instanceof ListItem.MainItem && newItemObj instanceof ListItem.MainItem) {
            delegate = this.headerCallback;
        } else if (oldItemObj instanceof ListItem.UserAgreementItem && newItemObj instanceof ListItem.UserAgreementItem) {
            delegate = this.footerCallback;
        } else if (oldItemObj instanceof ListItem.EmptyItem && newItemObj instanceof ListItem.EmptyItem) {
            delegate = this.bannerCallback;
        } else if (oldItemObj instanceof ListItem.SwitchItem && newItemObj instanceof ListItem.SwitchItem) {
            delegate = this.dividerCallback;
        } else {
            // This branch is reached for ExitItem pairs and for any mixed pair; a mixed pair
            // returns false, meaning its contents differ.
            if (!(oldItemObj instanceof ListItem.ExitItem) || !(newItemObj instanceof ListItem.ExitItem)) {
                return false;
            }
            delegate = this.buttonCallback;
        }

        return delegate.areContentsTheSame(oldItemObj, newItemObj);
    }
}
