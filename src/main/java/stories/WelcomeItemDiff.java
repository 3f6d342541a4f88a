/*
 * Diff callback for welcome items, with identity by itemType compared with == and equal content
 * when title and description match.
 */
package stories;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.stories.StoryItem;


public final class WelcomeItemDiff extends DiffUtil.ItemCallback<StoryItem.WelcomeItem> {
    @Override
    public boolean areItemsTheSame(StoryItem.WelcomeItem first, StoryItem.WelcomeItem second) {
        StoryItem.WelcomeItem oldItem = first;
        StoryItem.WelcomeItem newItem = second;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Any two welcome items with the same itemType count as one row, whatever their text.
        return oldItem.itemType == newItem.itemType;
    }

    @Override
    public boolean areContentsTheSame(StoryItem.WelcomeItem first, StoryItem.WelcomeItem second) {
        StoryItem.WelcomeItem oldItem = first;
        StoryItem.WelcomeItem newItem = second;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Intrinsics.areEqual is null-tolerant, so two null descriptions compare equal.
        return Intrinsics.areEqual(oldItem.data.getDescription(), newItem.data.getDescription()) && Intrinsics.areEqual(oldItem.data.getTitle(), newItem.data.getTitle());
    }
}
