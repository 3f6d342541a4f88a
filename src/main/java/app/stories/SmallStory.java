/*
 * Immutable title and description pair that every toItem method builds and that WelcomeItem and
 * PrimitiveItem carry as their data. Equality and hashing are by value over both fields and
 * tolerate nulls.
 */
package app.stories;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class SmallStory {
    @SerializedName("title")
    private final String title;
    @SerializedName("description")
    private final String description;

    /**
     * Delegates to the two-argument constructor, leaving both fields null.
     */
    public SmallStory() {
        this(null, null);
    }

    @Override
    public final String toString() {
        return "SmallStory(title=" + title + ", description=" + description + ')';
    }

    public SmallStory(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public final String getDescription() {
        return description;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SmallStory)) return false;
        SmallStory smallStory = (SmallStory) object;
        if (!Objects.equals(title, smallStory.title)) return false;
        return Objects.equals(description, smallStory.description);
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0, so new SmallStory() hashes to 0 and equals any other SmallStory
        // whose fields are both null.
        return (title == null ? 0 : title.hashCode()) * 31 + (description != null ? description.hashCode() : 0);
    }
}
