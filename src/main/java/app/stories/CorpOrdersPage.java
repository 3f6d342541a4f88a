/*
 * Holds one story page whose two strings Gson fills from the corp_orders_count and description
 * keys, and turns it into a StoryItem.PrimitiveItem for display. The count becomes the SmallStory
 * title and the description its body, shown with the drawable img_2; equals and hashCode use the
 * same two fields.
 */
package app.stories;

import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.R;

import java.util.Objects;

public final class CorpOrdersPage {
    @SerializedName("corp_orders_count")
    private String corpOrdersCount;
    @SerializedName("description")
    private String description;

    @Override
    public final String toString() {
        return "Page3(corpOrdersCount=" + corpOrdersCount + ", description=" + description + ')';
    }

    /**
     * Returns null instead of an item when either field is null or empty, so callers must drop
     * null results; for example count "12" with description "" gives null.
     */
    public final StoryItem.PrimitiveItem toItem() {
        if (description == null || Objects.equals(description, "")) return null;
        if (corpOrdersCount == null || Objects.equals(corpOrdersCount, "")) return null;
        return new StoryItem.PrimitiveItem(new SmallStory(corpOrdersCount, description), R.drawable.img_2);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof CorpOrdersPage)) return false;
        CorpOrdersPage other = (CorpOrdersPage) object;
        if (!Objects.equals(corpOrdersCount, other.corpOrdersCount)) return false;
        return Objects.equals(description, other.description);
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0, matching the null-tolerant equals; both fields null gives 0*31+0
        // = 0.
        return (corpOrdersCount == null ? 0 : corpOrdersCount.hashCode()) * 31 + (description == null ? 0 : description.hashCode());
    }
}
