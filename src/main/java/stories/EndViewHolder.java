/*
 * View holder for the closing story page. bind sets up the blur panel, sets the background image,
 * then fills the title, the description and four name-and-value rows for orders, kilometers,
 * minutes and tariffs from the item's data.
 */
package stories;

import android.view.ViewOutlineProvider;
import android.widget.TextView;

import app.stories.StoryItem;

import storyview.StoryOverlayBinding;

public final class EndViewHolder extends StoryViewHolder {
    public final StoryOverlayBinding binding;

    public EndViewHolder(StoryOverlayBinding storyOverlayBinding) {
        // rootLayout becomes the holder's itemView through StoryViewHolder.
        super(storyOverlayBinding.rootLayout);
        this.binding = storyOverlayBinding;
    }

    @Override
    public final void bind(StoryItem storyItem) {
        // 20 is what gets passed as the blur radius below.
        float cornerSize = 20.0f;
        StoryOverlayBinding storyOverlayBinding = this.binding;
        storyOverlayBinding.blurView.setup(storyOverlayBinding.rootLayout).setBlurRadius(cornerSize);
        // Taking the outline from the background and turning on setClipToOutline clips the blur
        // view to its background's shape.
        storyOverlayBinding.blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        storyOverlayBinding.blurView.setClipToOutline(true);
        storyOverlayBinding.backgroundImage.setImageResource(storyItem.getImage());
        // The cast needs an EndItem. StoriesAdapter creates this holder only for the
        // item_end_view_pager type, which it returns only for EndItem, so other items never reach
        // it.
        storyOverlayBinding.descriptionText.setText(((StoryItem.EndItem) storyItem).data.getDescription());
        storyOverlayBinding.titleText.setText(((StoryItem.EndItem) storyItem).data.getTitle());
        ((TextView) storyOverlayBinding.ordersContainer.nameView).setText(((StoryItem.EndItem) storyItem).data.getOrdersName());
        ((TextView) storyOverlayBinding.ordersContainer.countView).setText(((StoryItem.EndItem) storyItem).data.getOrdersCount());
        ((TextView) storyOverlayBinding.kilometersContainer.nameView).setText(((StoryItem.EndItem) storyItem).data.getKilometersName());
        ((TextView) storyOverlayBinding.kilometersContainer.countView).setText(((StoryItem.EndItem) storyItem).data.getKilometersCount());
        ((TextView) storyOverlayBinding.minutesContainer.nameView).setText(((StoryItem.EndItem) storyItem).data.getMinutesName());
        ((TextView) storyOverlayBinding.minutesContainer.countView).setText(((StoryItem.EndItem) storyItem).data.getMinutesCount());
        ((TextView) storyOverlayBinding.tariffsContainer.nameView).setText(((StoryItem.EndItem) storyItem).data.getTariffsName());
        ((TextView) storyOverlayBinding.tariffsContainer.countView).setText(((StoryItem.EndItem) storyItem).data.getMostUsedTariff());
    }
}
