/*
 * Reads the description and total_distance strings through Gson and produces a
 * StoryItem.PrimitiveItem shown with img_3. The distance becomes the SmallStory title and the
 * description its body, and the same two fields drive equals and hashCode.
 */
package app.stories;

import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.R;

import java.util.Objects;

public final class TotalDistancePage {
    @SerializedName("description")
    private String description;
    @SerializedName("total_distance")
    private String totalDistance;

    @Override
    public final String toString() {
        return "Page4(description=" + description + ", totalDistance=" + totalDistance + ')';
    }

    /**
     * No item is built unless both strings are non-null and non-empty; otherwise the result is
     * null, which callers must filter out.
     */
    public final StoryItem.PrimitiveItem toItem() {
        if (description == null || Objects.equals(description, "")) return null;
        if (totalDistance == null || Objects.equals(totalDistance, "")) return null;
        return new StoryItem.PrimitiveItem(new SmallStory(totalDistance, description), R.drawable.img_3);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof TotalDistancePage)) return false;
        TotalDistancePage other = (TotalDistancePage) object;
        if (!Objects.equals(description, other.description)) return false;
        return Objects.equals(totalDistance, other.totalDistance);
    }

    @Override
    public final int hashCode() {
        // Null fields contribute 0, so two pages with only null fields hash alike and are also
        // equal.
        return (description == null ? 0 : description.hashCode()) * 31 + (totalDistance != null ? totalDistance.hashCode() : 0);
    }
}
