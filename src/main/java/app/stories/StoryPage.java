/*
 * Holds the summary page Gson fills from ten keys, three of them int counts and the rest strings,
 * and turns it into a StoryItem.EndItem wrapping a BigStory. The ints are turned into text for
 * BigStory, and each value travels next to its name field. equals and hashCode cover all ten
 * fields in declaration order.
 */
package app.stories;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import uz.mytaxi.feature.storyview.model.BigStory;

public final class StoryPage {
    @SerializedName("description")
    private String description;
    @SerializedName("kilometres")
    private int kilometres;
    @SerializedName("kilometres_name")
    private String kilometresName;
    @SerializedName("minutes")
    private int minutes;
    @SerializedName("minutes_name")
    private String minutesName;
    @SerializedName("orders")
    private int orders;
    @SerializedName("orders_name")
    private String ordersName;
    @SerializedName("tariff")
    private String tariff;
    @SerializedName("tariff_name")
    private String tariffName;
    @SerializedName("title")
    private String title;

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order: each step multiplies the running value by 31 and
        // adds the next field, a string's hash or an int as is. Example: description "a" (hash 97)
        // and kilometres 5 give (97*31 + 5)*31 = 93372 before kilometresName is added.
        int result = (this.description.hashCode() * 31 + this.kilometres) * 31;
        result = ((this.kilometresName.hashCode() + result) * 31 + this.minutes) * 31;
        result = ((this.minutesName.hashCode() + result) * 31 + this.orders) * 31;
        result = (this.ordersName.hashCode() + result) * 31;
        result = (this.tariff.hashCode() + result) * 31;
        result = (this.tariffName.hashCode() + result) * 31;
        return this.title.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Page8(description=" + this.description + ", kilometres=" + this.kilometres + ", kilometresName="
                + this.kilometresName + ", minutes=" + this.minutes + ", minutesName="
                + this.minutesName + ", orders=" + this.orders + ", ordersName=" + this.ordersName
                + ", tariff=" + this.tariff + ", tariffName=" + this.tariffName + ", title="
                + this.title + ')';
    }

    /**
     * Unlike the toItem methods there is no null or empty check, so this always returns an
     * EndItem. BigStory arguments are positional: each name precedes its value for orders,
     * kilometres and minutes, then tariffName, tariff, title and description; reordering them
     * mispairs names and values. Ints go through String.valueOf, so an orders count of 0 becomes
     * "0".
     */
    public final StoryItem.EndItem toBigStory() {
        return new StoryItem.EndItem(new BigStory(this.ordersName, String.valueOf(this.orders),
                this.kilometresName, String.valueOf(this.kilometres), this.minutesName,
                String.valueOf(this.minutes), this.tariffName, this.tariff, this.title,
                this.description));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryPage)) {
            return false;
        }
        StoryPage storyPage = (StoryPage) obj;
        // String fields are compared with Objects.equals, so two nulls match; the int fields are
        // compared with !=.
        if (!Objects.equals(this.description, storyPage.description)) {
            return false;
        }
        if (this.kilometres != storyPage.kilometres) {
            return false;
        }
        if (!Objects.equals(this.kilometresName, storyPage.kilometresName)) {
            return false;
        }
        if (this.minutes != storyPage.minutes) {
            return false;
        }
        if (!Objects.equals(this.minutesName, storyPage.minutesName)) {
            return false;
        }
        if (this.orders != storyPage.orders) {
            return false;
        }
        if (!Objects.equals(this.ordersName, storyPage.ordersName)) {
            return false;
        }
        if (!Objects.equals(this.tariff, storyPage.tariff)) {
            return false;
        }
        if (!Objects.equals(this.tariffName, storyPage.tariffName)) {
            return false;
        }
        return Objects.equals(this.title, storyPage.title);
    }
}
