/*
 * Represents one labelled entry as a non-null title, an optional value and an optional tag.
 * Equality and hashing cover all three fields. toString lists them as title, value, tag, which
 * differs from the constructor's argument order.
 */
package ui.orderdetail;

import kotlin.jvm.internal.Intrinsics;




public final class Info {
    public final String tag;
    /**
     * Declared as Object, but the only constructor stores an Integer here.
     */
    public final Object title;
    public final String value;

    /**
     * Arguments arrive as value, tag, title. A null title is rejected, while value and tag may be
     * null.
     */
    public Info(String value, String tag, Integer title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.value = value;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Info)) {
            return false;
        }
        Info info = (Info) obj;
        if (!Intrinsics.areEqual(this.title, info.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, info.value)) {
            return false;
        }
        return Intrinsics.areEqual(this.tag, info.tag);
    }

    @Override
    public int hashCode() {
        // Chains 31 twice over title, value and tag, and a null value or tag counts as 0. For
        // title hash 1 with both others null, the result is (31 + 0) * 31 + 0 = 961.
        int hashCode = this.title.hashCode() * 31;
        String str = this.value;
        int valueHash = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String tagValue = this.tag;
        return valueHash + (tagValue != null ? tagValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Info(title=");
        builder.append(this.title);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(", tag=");
        return builder.append(this.tag).append(')').toString();
    }
}
