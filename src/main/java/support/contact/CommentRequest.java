/*
 * Wraps one non-null comment string in an object that Gson serializes under the field name
 * "comment", with value equality on that string.
 */
package support.contact;

import kotlin.jvm.internal.Intrinsics;



import com.google.gson.annotations.SerializedName;


public final class CommentRequest {
    @SerializedName("comment")
    private String comment;

    public CommentRequest(String comment) {
        // Null is rejected here, which lets hashCode call comment.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.comment = comment;
    }

    @Override
    public final String toString() {
        return new StringBuilder("CommentRequest(comment=").append(this.comment).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommentRequest)) {
            return false;
        }
        CommentRequest commentRequest = (CommentRequest) obj;
        if (!Intrinsics.areEqual(this.comment, commentRequest.comment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.comment.hashCode();
    }
}
