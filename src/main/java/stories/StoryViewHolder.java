/*
 * Base holder for story pages, which needs a ConstraintLayout root; each subclass fills its views
 * from one StoryItem in bind.
 */
package stories;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.stories.StoryItem;

public abstract class StoryViewHolder extends RecyclerView.ViewHolder {
    public StoryViewHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
    }

    public abstract void bind(StoryItem item);
}
