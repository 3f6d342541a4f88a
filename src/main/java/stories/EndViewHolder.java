package stories;

import android.view.ViewOutlineProvider;
import android.widget.TextView;

import app.stories.StoryItem;

import storyview.StoryOverlayBinding;

public final class EndViewHolder extends StoryViewHolder {
    public final StoryOverlayBinding binding;

    public EndViewHolder(StoryOverlayBinding storyOverlayBinding) {
        super(storyOverlayBinding.root);
        this.binding = storyOverlayBinding;
    }

    /**
     * Runs on every bind, so a recycled holder attaches the blur view again.
     */
    @Override
    public final void bind(StoryItem storyItem) {
        float cornerSize = 20.0f;
        StoryOverlayBinding storyOverlayBinding = this.binding;
        // The blur view is attached to the page root with radius 20.
        storyOverlayBinding.blurView.setup(storyOverlayBinding.root).setBlurRadius(cornerSize);
        // Clipping to the background outline bounds the blur to the background's shape.
        storyOverlayBinding.blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        storyOverlayBinding.blurView.setClipToOutline(true);
        storyOverlayBinding.backgroundImage.setImageResource(storyItem.getImage());
        // Assumes an EndItem. Any other kind fails this cast.
        storyOverlayBinding.descriptionText.setText(((StoryItem.EndItem) storyItem).data.getDescription());
        // Each stat row that follows sets a label and its value from the same item data.
        storyOverlayBinding.titleText.setText(((StoryItem.EndItem) storyItem).data.getTitle());
        ((TextView) storyOverlayBinding.ordersContainer.label).setText(((StoryItem.EndItem) storyItem).data.getOrdersName());
        ((TextView) storyOverlayBinding.ordersContainer.value).setText(((StoryItem.EndItem) storyItem).data.getOrdersCount());
        ((TextView) storyOverlayBinding.kilometersContainer.label).setText(((StoryItem.EndItem) storyItem).data.getKilometersName());
        ((TextView) storyOverlayBinding.kilometersContainer.value).setText(((StoryItem.EndItem) storyItem).data.getKilometersCount());
        ((TextView) storyOverlayBinding.minutesContainer.label).setText(((StoryItem.EndItem) storyItem).data.getMinutesName());
        ((TextView) storyOverlayBinding.minutesContainer.value).setText(((StoryItem.EndItem) storyItem).data.getMinutesCount());
        ((TextView) storyOverlayBinding.tariffsContainer.label).setText(((StoryItem.EndItem) storyItem).data.getTariffsName());
        ((TextView) storyOverlayBinding.tariffsContainer.value).setText(((StoryItem.EndItem) storyItem).data.getMostUsedTariff());
    }
}
