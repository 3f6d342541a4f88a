/*
 * Value type for a single letter entry that can sit in a CountryList next to Country items. It is
 * compared, hashed and printed by its letter string alone.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;



public final class Letter implements CountryList {
    public final String letter;

    /**
     * The letter must be non-null, which lets hashCode call letter.hashCode() without a null
     * check.
     */
    public Letter(String letter) {
        Intrinsics.checkNotNullParameter(letter, "letter");
        this.letter = letter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Letter)) {
            return false;
        }
        Letter copy = (Letter) obj;
        if (!Intrinsics.areEqual(this.letter, copy.letter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.letter.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder j = new StringBuilder("Letter(letter=");
        return j.append(this.letter).append(')').toString();
    }
}
