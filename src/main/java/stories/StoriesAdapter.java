package stories;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BlurBackgroundBinding;
import app.binding.StoryTitleBinding;
import app.stories.StoryItem;

import com.zenvinia.mytaxi.R;


import storyview.StoryOverlayBinding;

public final class StoriesAdapter extends ListAdapter {
    /**
     * Returns the layout id as the view type. onCreateViewHolder relies on these same three ids.
     */
    @Override
    public final int getItemViewType(int position) {
        StoryItem storyItem = (StoryItem) getItem(position);
        if (storyItem instanceof StoryItem.WelcomeItem) {
            return R.layout.item_welcome_view_pager;
        }
        if (storyItem instanceof StoryItem.PrimitiveItem) {
            return R.layout.item_view_pager;
        }
        if (storyItem instanceof StoryItem.EndItem) {
            return R.layout.item_end_view_pager;
        }
        // Unknown kinds fail fast. These checks must stay in step with onCreateViewHolder and CompositeItemDiff.
        throw new IllegalArgumentException("Wrong item type");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates StoryViewHolder subclasses, so this cast holds for holders it made.
        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        storyViewHolder.bind((StoryItem) item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // viewType is the layout id from getItemViewType, so each inflated layout gets its matching binding.
        if (viewType == R.layout.item_welcome_view_pager) {
            return new WelcomeViewHolder(BlurBackgroundBinding.bind(itemView));
        }
        if (viewType == R.layout.item_view_pager) {
            return new ViewPagerViewHolder(StoryTitleBinding.bind(itemView));
        }
        if (viewType == R.layout.item_end_view_pager) {
            return new EndViewHolder(StoryOverlayBinding.bind(itemView));
        }
        throw new IllegalArgumentException("Wrong item type");
    }

    public StoriesAdapter() {
        // Callbacks are passed in the order CompositeItemDiff expects: welcome, primitive, end.
        super(new CompositeItemDiff(new WelcomeItemDiff(), new ViewPagerItemDiff(), new EndItemDiff()));
    }
}
