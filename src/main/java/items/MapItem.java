/*
 * Immutable value type for one map-choice row, holding an image resource number, a title and a
 * checked flag. equals compares all three fields, and hashCode mixes them in the usual
 * 31-multiplier pattern.
 */
package items;

import kotlin.jvm.internal.Intrinsics;




public final class MapItem {
    public final boolean isChecked;
    public final int image;
    public final String title;

    public MapItem(int image, String title, boolean isChecked) {
        this.image = image;
        this.title = title;
        this.isChecked = isChecked;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapItem)) {
            return false;
        }
        MapItem mapItem = (MapItem) obj;
        // areEqual treats two nulls as equal.
        return this.image == mapItem.image && Intrinsics.areEqual(this.title, mapItem.title) && this.isChecked == mapItem.isChecked;
    }

    public final int hashCode() {
        // title must be non-null. For image 2 and title "a" (97), this is (62+97)*31 = 4929.
        int titleHash = ((this.image * 31) + this.title.hashCode()) * 31;
        boolean checked = this.isChecked;
        int checkedHash = 0;
        if (checked) {
            checkedHash = 1;
        }
        // A checked item adds 1, so the example gives 4930 when checked and 4929 when not.
        return titleHash + checkedHash;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("MapItem(image=");
        builder.append(this.image);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", isChecked=");
        return builder.append(this.isChecked).append(')').toString();
    }
}
