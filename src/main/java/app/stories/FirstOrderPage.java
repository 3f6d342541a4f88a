package app.stories;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * Server page for the first-order story. Both fields come from JSON and may be absent.
 */
public final class FirstOrderPage {
    @SerializedName("description")
    private String description;
    @SerializedName("first_order_date")
    private String firstOrderDate;

    @Override
    public final String toString() {
        return "Page1(description=" + description + ", firstOrderDate=" + firstOrderDate + ')';
    }

    /**
     * Returns null when either field is null or empty, so callers must drop null items. Only the
     * description goes through StringsKt.replace with "###". The date is used unchanged as the
     * title.
     */
    public final StoryItem.WelcomeItem toItem() {
        if (description == null || Objects.equals(description, "")) return null;
        if (firstOrderDate == null || Objects.equals(firstOrderDate, "")) return null;
        return new StoryItem.WelcomeItem(new SmallStory(firstOrderDate, StringsKt.replace(description, "###", "", false)));
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof FirstOrderPage)) return false;
        FirstOrderPage firstOrderPage = (FirstOrderPage) object;
        if (!Objects.equals(description, firstOrderPage.description)) return false;
        return Objects.equals(firstOrderDate, firstOrderPage.firstOrderDate);
    }

    @Override
    public final int hashCode() {
        return (description == null ? 0 : description.hashCode()) * 31 + (this.firstOrderDate != null ? this.firstOrderDate.hashCode() : 0);
    }
}
