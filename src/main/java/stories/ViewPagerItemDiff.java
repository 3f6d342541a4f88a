/*
 * Diff callback for primitive story items, which are the same item when itemType matches and have
 * the same content when both title and description are equal.
 */
package stories;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.stories.StoryItem;


public final class ViewPagerItemDiff extends DiffUtil.ItemCallback<StoryItem.PrimitiveItem> {
    @Override
    public boolean areItemsTheSame(StoryItem.PrimitiveItem first, StoryItem.PrimitiveItem second) {
        StoryItem.PrimitiveItem oldItem = first;
        StoryItem.PrimitiveItem newItem = second;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Identity ignores the text, so an edited title keeps the row and shows up only as a
        // content change.
        return oldItem.itemType == newItem.itemType;
    }

    @Override
    public boolean areContentsTheSame(StoryItem.PrimitiveItem first, StoryItem.PrimitiveItem second) {
        StoryItem.PrimitiveItem pageOneItem = first;
        StoryItem.PrimitiveItem pageTwoItem = second;
        Intrinsics.checkNotNullParameter(pageOneItem, "oldItem");
        Intrinsics.checkNotNullParameter(pageTwoItem, "newItem");
        // Intrinsics.areEqual counts two nulls as equal. A change outside title and description,
        // such as a new image, is not detected and reports equal content.
        if (Intrinsics.areEqual(pageOneItem.data.getDescription(), pageTwoItem.data.getDescription()) && Intrinsics.areEqual(pageOneItem.data.getTitle(), pageTwoItem.data.getTitle())) {
            return true;
        } else {
            return false;
        }
    }
}
