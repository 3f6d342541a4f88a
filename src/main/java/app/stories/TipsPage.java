/*
 * Turns a Gson-filled page of description and tips_count strings into a StoryItem.PrimitiveItem
 * displayed with img_6. The tips count becomes the SmallStory title and the description its body;
 * both fields decide equality and the hash.
 */
package app.stories;

import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.R;

import java.util.Objects;

public final class TipsPage {
    @SerializedName("description")
    private String description;
    @SerializedName("tips_count")
    private String tipsCount;

    @Override
    public final String toString() {
        return "Page7(description=" + description + ", tipsCount=" + tipsCount + ')';
    }

    /**
     * Returns null when either string is null or ""; for example tipsCount "3" with a null
     * description gives null.
     */
    public final StoryItem.PrimitiveItem toItem() {
        if (description == null || Objects.equals(description, "")) return null;
        if (tipsCount == null || Objects.equals(tipsCount, "")) return null;
        return new StoryItem.PrimitiveItem(new SmallStory(tipsCount, description), R.drawable.img_6);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof TipsPage)) return false;
        TipsPage other = (TipsPage) object;
        if (!Objects.equals(description, other.description)) return false;
        return Objects.equals(tipsCount, other.tipsCount);
    }

    @Override
    public final int hashCode() {
        // Example: both fields null gives 0; description "a" alone gives 97*31 = 3007.
        return (description == null ? 0 : description.hashCode()) * 31 + (tipsCount != null ? tipsCount.hashCode() : 0);
    }
}
