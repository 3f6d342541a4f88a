/*
 * Gson-mapped request body for a driver rating: a list of topic ids, free-text comments and a
 * numeric rating, each under its snake_case JSON key. equals compares all three fields with
 * Objects.equals, so a null field equals only a null field. hashCode folds the same three fields
 * with multiplier 31, so equal objects hash alike.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class DriverRateRequest {
    @SerializedName("rate_topics")
    private List<Integer> rateTopics;

    @SerializedName("comments")
    private String comments;

    @SerializedName("rating")
    private Integer rating;

    @Override
    public String toString() {
        return "DriverRateRequest(rateTopics=" + rateTopics + ", comments=" + comments + ", rating=" + rating + ')';
    }

    /**
     * Stores the given list reference itself, so later changes to that list show up in equals,
     * hashCode and toString.
     */
    public DriverRateRequest(List<Integer> rateTopics, String comments, Integer rating) {
        this.rateTopics = rateTopics;
        this.comments = comments;
        this.rating = rating;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof  DriverRateRequest)) {
            return false;
        }
        final DriverRateRequest that = (DriverRateRequest) other;
        if (!Objects.equals(this.rateTopics, that.rateTopics)) {
            return false;
        }

        if (!Objects.equals(this.comments, that.comments)) {
            return false;
        }

        if (!Objects.equals(this.rating, that.rating)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Worked form: ((topicsHash * 31) + commentsHash) * 31 + ratingHash, where a null comment
        // or rating contributes 0.
        final int topicsHash = this.rateTopics.hashCode() * 31;
        final String comments = this.comments;
        final int result = (topicsHash + (comments == null ? 0 : comments.hashCode())) * 31;

        final Integer rating = this.rating;

        return result + (rating != null ? rating.hashCode() : 0);
    }
}
