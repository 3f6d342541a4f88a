/*
 * Diff callback for the stories list that sends each comparison to one of three per-type
 * callbacks, chosen by the runtime kind of both items. Welcome, primitive and end items each have
 * their own callback. A pair whose kinds differ, or that matches none of the three, counts as
 * neither the same item nor the same content. StoriesAdapter builds it with WelcomeItemDiff,
 * ViewPagerItemDiff and EndItemDiff.
 */
package stories;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import app.stories.StoryItem;


public final class CompositeItemDiff extends DiffUtil.ItemCallback<StoryItem> {
    public final DiffUtil.ItemCallback<StoryItem.EndItem> EndDiff;
    public final DiffUtil.ItemCallback<StoryItem.PrimitiveItem> PrimitiveDiff;
    public final DiffUtil.ItemCallback<StoryItem.WelcomeItem> WelcomeItemDiff;

    public CompositeItemDiff(DiffUtil.ItemCallback<StoryItem.WelcomeItem> welcomeDiff, DiffUtil.ItemCallback<StoryItem.PrimitiveItem> primitiveDiff, DiffUtil.ItemCallback<StoryItem.EndItem> endDiff) {
        this.WelcomeItemDiff = welcomeDiff;
        this.PrimitiveDiff = primitiveDiff;
        this.EndDiff = endDiff;
    }

    // Delegates to the callback of the items' common type; items of different types never match
    @Override
    public boolean areItemsTheSame(StoryItem oldItem, StoryItem newItem) {
        StoryItem oldStoryItem = oldItem;
        StoryItem newStoryItem = newItem;
        Intrinsics.checkNotNullParameter(oldStoryItem, "oldItem");
        Intrinsics.checkNotNullParameter(newStoryItem, "newItem");
        if ((oldStoryItem instanceof StoryItem.WelcomeItem) && (newStoryItem instanceof StoryItem.WelcomeItem)) {
            // The raw cast lets the StoryItem arguments reach a callback typed for a subtype; the
            // instanceof checks above guarantee both are WelcomeItem.
            return ((DiffUtil.ItemCallback) this.WelcomeItemDiff).areItemsTheSame(oldStoryItem, newStoryItem);
        }
        if ((oldStoryItem instanceof StoryItem.PrimitiveItem) && (newStoryItem instanceof StoryItem.PrimitiveItem)) {
            return ((DiffUtil.ItemCallback) this.PrimitiveDiff).areItemsTheSame(oldStoryItem, newStoryItem);
        }
        if ((oldStoryItem instanceof StoryItem.EndItem) && (newStoryItem instanceof StoryItem.EndItem)) {
            return ((DiffUtil.ItemCallback) this.EndDiff).areItemsTheSame(oldStoryItem, newStoryItem);
        }
        // For example, an old WelcomeItem against a new EndItem skips all three branches and gets
        // false, so DiffUtil treats the pair as a removal plus an insertion.
        return false;
    }

    /**
     * Routes the same way as areItemsTheSame. DiffUtil asks about contents only for pairs already
     * judged the same item, and a mixed pair still returns false here.
     */
    @Override
    public boolean areContentsTheSame(StoryItem oldItem, StoryItem newItem) {
        StoryItem oldStoryItem = oldItem;
        StoryItem newStoryItem = newItem;
        Intrinsics.checkNotNullParameter(oldStoryItem, "oldItem");
        Intrinsics.checkNotNullParameter(newStoryItem, "newItem");
        if ((oldStoryItem instanceof StoryItem.WelcomeItem) && (newStoryItem instanceof StoryItem.WelcomeItem)) {
            return ((DiffUtil.ItemCallback) this.WelcomeItemDiff).areContentsTheSame(oldStoryItem, newStoryItem);
        }
        if ((oldStoryItem instanceof StoryItem.PrimitiveItem) && (newStoryItem instanceof StoryItem.PrimitiveItem)) {
            return ((DiffUtil.ItemCallback) this.PrimitiveDiff).areContentsTheSame(oldStoryItem, newStoryItem);
        }
        if ((oldStoryItem instanceof StoryItem.EndItem) && (newStoryItem instanceof StoryItem.EndItem)) {
            return ((DiffUtil.ItemCallback) this.EndDiff).areContentsTheSame(oldStoryItem, newStoryItem);
        }
        return false;
    }
}
