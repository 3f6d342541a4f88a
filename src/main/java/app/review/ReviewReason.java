/*
 * Value object for one review reason with a title, a numeric id and an action flag that starts
 * false. Equality and hashing cover all three fields.
 */
package app.review;


import kotlin.jvm.internal.Intrinsics;
public final class ReviewReason {
    public String title;
    public int id;
    public boolean isAction;

    public ReviewReason(int id, String title) {
        this.title = title;
        this.id = id;
        isAction = false;
    }

    public String toString() {
        return "ReviewReason(title=" + this.title + ", id=" + this.id + ", isAction=" + this.isAction + ')';
    }

    public int hashCode() {
        int titleHash = this.title.hashCode();
        // Uses the usual 31-multiplier mix. Title "a" (hash 97), id 2 and isAction true give
        // ((97*31+2)*31)+1 = 93280. A null title throws here, while equals accepts it.
        int result = ((titleHash * 31 + this.id) * 31);
        result = result + (this.isAction ? 1 : 0);
        return result;
    }

    public boolean equals(Object other) {
        // Title is compared first. A title mismatch or an argument that is not a ReviewReason
        // falls through to false.
        if (this != other) {
            if (other instanceof ReviewReason) {
                ReviewReason that = (ReviewReason) other;
                if (Intrinsics.areEqual(this.title, that.title)) {
                    if (this.id != that.id) {
                        return false;
                    }

                    if (this.isAction != that.isAction) {
                        return false;
                    }

                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
