/*
 * Maps the Gson-filled description and orders_count strings into a StoryItem.PrimitiveItem shown
 * with the drawable img_1. The count becomes the SmallStory title and the description its body;
 * equals and hashCode cover the same two fields.
 */
package app.stories;

import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.R;

import java.util.Objects;

public final class OrdersCountPage {
    @SerializedName("description")
    private String description;
    @SerializedName("orders_count")
    private String ordersCount;

    @Override
    public final String toString() {
        return "Page2(description=" + description + ", ordersCount=" + ordersCount + ')';
    }

    /**
     * Gives null rather than an item if description or ordersCount is null or ""; description is
     * checked first, so an empty description returns null without the count being looked at.
     */
    public final StoryItem.PrimitiveItem toItem() {
        if (description == null || Objects.equals(description, "")) return null;
        if (ordersCount == null || Objects.equals(ordersCount, "")) return null;
        return new StoryItem.PrimitiveItem(new SmallStory(ordersCount, description), R.drawable.img_1);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof OrdersCountPage)) return false;
        OrdersCountPage other = (OrdersCountPage) object;
        if (!Objects.equals(description, other.description)) return false;
        return Objects.equals(ordersCount, other.ordersCount);
    }

    @Override
    public final int hashCode() {
        // Example: description "a" (hash 97) and a null count give 97*31 + 0 = 3007.
        return (description == null ? 0 : description.hashCode()) * 31 + (ordersCount == null ? 0 : ordersCount.hashCode());
    }
}
