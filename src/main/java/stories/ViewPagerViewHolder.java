/*
 * View holder for ordinary story pages. bind sets up the blur panel, sets the background image,
 * then fills the title and subtitle from a PrimitiveItem's data.
 */
package stories;

import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.StoryTitleBinding;
import app.stories.StoryItem;

import uz.mytaxi.feature.storyview.view.blur.BlurView;

public final class ViewPagerViewHolder extends StoryViewHolder {
    public final StoryTitleBinding binding;

    public ViewPagerViewHolder(StoryTitleBinding storyTitleBinding) {
        // The binding's root must be a ConstraintLayout, and any other type fails this cast.
        super((ConstraintLayout) storyTitleBinding.getRoot());
        this.binding = storyTitleBinding;
    }

    @Override
    public final void bind(StoryItem storyItem) {
        float cornerSize = 20.0f;
        StoryTitleBinding storyTitleBinding = this.binding;
        ((BlurView) storyTitleBinding.secondView).setup(storyTitleBinding.getRoot()).setBlurRadius(cornerSize);
        ((BlurView) storyTitleBinding.secondView).setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        ((BlurView) storyTitleBinding.secondView).setClipToOutline(true);
        ((ImageView) storyTitleBinding.firstView).setImageResource(storyItem.getImage());
        // The cast needs a PrimitiveItem; StoriesAdapter creates this holder only for the
        // item_view_pager type, which it returns only for PrimitiveItem.
        storyTitleBinding.titleText.setText(((StoryItem.PrimitiveItem) storyItem).data.getTitle());
        ((TextView) storyTitleBinding.subtitleView).setText(((StoryItem.PrimitiveItem) storyItem).data.getDescription());
    }
}
