/*
 * Diff callback for end items, where identity is the itemType value and equal content needs
 * matching title, description and data object.
 */
package stories;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.stories.StoryItem;


public final class EndItemDiff extends DiffUtil.ItemCallback<StoryItem.EndItem> {
    @Override
    public boolean areItemsTheSame(StoryItem.EndItem first, StoryItem.EndItem second) {
        StoryItem.EndItem oldItem = first;
        StoryItem.EndItem newItem = second;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Compares itemType with ==, so end items whose itemType matches stay the same row and
        // then go on to the content check.
        return oldItem.itemType == newItem.itemType;
    }

    /**
     * Compares title, description and the whole data object, so changed stat values affect the result.
     */
    @Override
    public boolean areContentsTheSame(StoryItem.EndItem first, StoryItem.EndItem second) {
        StoryItem.EndItem oldItem = first;
        StoryItem.EndItem newItem = second;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Intrinsics.areEqual treats two null titles or two null descriptions as equal; the last
        // clause relies on data's own equals.
        return Intrinsics.areEqual(oldItem.data.getTitle(), newItem.data.getTitle()) && Intrinsics.areEqual(oldItem.data.getDescription(), newItem.data.getDescription()) && Intrinsics.areEqual(oldItem.data, newItem.data);
    }
}
