/*
 * Wraps the Gson-read description and most_often_tariff_orders strings and converts them into a
 * StoryItem.PrimitiveItem with the drawable img_4. The tariff value becomes the SmallStory title
 * and the description its body, and equals and hashCode use both fields.
 */
package app.stories;

import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.R;

import java.util.Objects;

public final class TariffOrdersPage {
    @SerializedName("description")
    private String description;
    @SerializedName("most_often_tariff_orders")
    private String mostOftenTariffOrders;

    @Override
    public final String toString() {
        return "Page5(description=" + description + ", mostOftenTariffOrders=" + mostOftenTariffOrders + ')';
    }

    /**
     * A null or empty description or tariff value makes this return null, so whoever collects the
     * items has to skip nulls; only when both hold text is an item created.
     */
    public final StoryItem.PrimitiveItem toItem() {
        if (description == null || Objects.equals(description, "")) return null;
        if (mostOftenTariffOrders == null || Objects.equals(mostOftenTariffOrders, "")) return null;
        return new StoryItem.PrimitiveItem(new SmallStory(mostOftenTariffOrders, description), R.drawable.img_4);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof TariffOrdersPage)) return false;
        TariffOrdersPage other = (TariffOrdersPage) object;
        if (!Objects.equals(description, other.description)) return false;
        return Objects.equals(mostOftenTariffOrders, other.mostOftenTariffOrders);
    }

    @Override
    public final int hashCode() {
        // Null-safe like equals; a null tariff value contributes 0, leaving
        // description.hashCode()*31.
        return (description == null ? 0 : description.hashCode()) * 31 + (mostOftenTariffOrders != null ? mostOftenTariffOrders.hashCode() : 0);
    }
}
