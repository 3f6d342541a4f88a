/*
 * Value type for one row of a language list, holding a flag resource number, a title, a
 * translation and a mutable checked state. equals, hashCode and toString cover all four fields, so
 * two rows match only when their checked states match too.
 */
package items;

import kotlin.jvm.internal.Intrinsics;




public final class LanguageItem {
    public final int flag;
    /**
     * Only this field can change after construction. Because it takes part in equals and hashCode,
     * flipping it while the item sits in a hash set or map key makes the item impossible to find
     * there.
     */
    public boolean isChecked;
    public final String title;
    public final String translate;

    public LanguageItem(int flag, String title, String translate, boolean isChecked) {
        this.flag = flag;
        this.title = title;
        this.translate = translate;
        this.isChecked = isChecked;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanguageItem)) {
            return false;
        }
        LanguageItem languageItem = (LanguageItem) obj;
        // areEqual treats two nulls as equal, so a null translate matches only another null.
        return this.flag == languageItem.flag && Intrinsics.areEqual(this.title, languageItem.title) && Intrinsics.areEqual(this.translate, languageItem.translate) && this.isChecked == languageItem.isChecked;
    }

    public final int hashCode() {
        int translateHash;
        // title must be non-null because hashCode is called on it directly. For flag 2 and title
        // "a" (hash 97), this gives (62+97)*31 = 4929.
        int titleHash = ((this.flag * 31) + this.title.hashCode()) * 31;
        String translate = this.translate;
        // A null translate contributes 0.
        if (translate == null) {
            translateHash = 0;
        } else {
            translateHash = translate.hashCode();
        }
        int result = (titleHash + translateHash) * 31;
        boolean checked = this.isChecked;
        int checkedHash = 0;
        if (checked) {
            checkedHash = 1;
        }
        // Continuing the example with a null translate and checked true gives 4929*31 + 1 =
        // 152800.
        return result + checkedHash;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("LanguageItem(flag=");
        builder.append(this.flag);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", translate=");
        builder.append(this.translate);
        builder.append(", isChecked=");
        return builder.append(this.isChecked).append(')').toString();
    }
}
