/*
 * Gson model of a promo info entry with date, id, image URL, text and title, compared and hashed
 * by all five fields although only image URL, text and title have getters.
 */
package promo;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public final class PromoInfo {

    /**
     * Each field is final and initialised to null, so no code here assigns it; a value appears
     * only when deserialisation writes it by reflection, and otherwise the field stays null.
     */
    @SerializedName("date")
    private final String date = null;

    @SerializedName("id")
    private final Integer id = null;

    @SerializedName("image_url")
    private final String imageUrl = null;

    @SerializedName("text")
    private final String text = null;

    @SerializedName("title")
    private final String title = null;

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Each field goes through Objects.equals, so two nulls count as equal; the first differing
     * field ends the comparison.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PromoInfo)) {
            return false;
        } else {
            PromoInfo that = (PromoInfo)other;
            if (!Objects.equals(this.date, that.date)) {
                return false;
            } else if (!Objects.equals(this.id, that.id)) {
                return false;
            } else if (!Objects.equals(this.imageUrl, that.imageUrl)) {
                return false;
            } else if (!Objects.equals(this.text, that.text)) {
                return false;
            } else {
                return (Objects.equals(this.title, that.title));
            }
        }
    }

    /**
     * Computes ((((date*31 + id)*31 + imageUrl)*31 + text)*31 + title with null counted as 0,
     * matching equals; fieldHash is reused for each string. Example: only title "a" set gives 97,
     * and all fields null give 0.
     */
    public int hashCode() {
        String dateValue = this.date;

        int fieldHash;
        if (dateValue == null) {
            fieldHash = 0;
        } else {
            fieldHash = dateValue.hashCode();
        }

        int result = fieldHash * 31;
        Integer idValue = this.id;

        int idHash;
        if (idValue == null) {
            idHash = 0;
        } else {
            idHash = idValue.hashCode();
        }

        result = (result + idHash) * 31;
        String value = this.imageUrl;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.text;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.title;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        return result + fieldHash;
    }

    @NotNull
    public String toString() {
        // imageUrl is printed under the label "image".
        return "Info(date=" + this.date + ", id=" + this.id + ", image=" + this.imageUrl + ", text=" + this.text + ", title=" + this.title + ')';
    }


}
