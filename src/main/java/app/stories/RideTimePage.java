/*
 * Converts a page whose description and total_ride_time strings come from Gson into a
 * StoryItem.PrimitiveItem drawn with img_5. The ride time becomes the SmallStory title and the
 * description its body, and value equality covers both fields.
 */
package app.stories;

import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.R;

import java.util.Objects;

public final class RideTimePage {
    @SerializedName("description")
    private String description;
    @SerializedName("total_ride_time")
    private String totalRideTime;

    @Override
    public final String toString() {
        return "Page6(description=" + description + ", totalRideTime=" + totalRideTime + ')';
    }

    /**
     * Both strings must be non-null and non-empty, otherwise null is returned and no item is
     * built; a ride time of "" yields null even with a description present.
     */
    public final StoryItem.PrimitiveItem toItem() {
        if (description == null || Objects.equals(description, "")) return null;
        if (totalRideTime == null || Objects.equals(totalRideTime, "")) return null;
        return new StoryItem.PrimitiveItem(new SmallStory(totalRideTime, description), R.drawable.img_5);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof RideTimePage)) return false;
        RideTimePage other = (RideTimePage) object;
        if (!Objects.equals(description, other.description)) return false;
        return Objects.equals(totalRideTime, other.totalRideTime);
    }

    @Override
    public final int hashCode() {
        // Null fields count as 0, so a null ride time leaves just description.hashCode()*31.
        return (description == null ? 0 : description.hashCode()) * 31 + (totalRideTime != null ? totalRideTime.hashCode() : 0);
    }
}
