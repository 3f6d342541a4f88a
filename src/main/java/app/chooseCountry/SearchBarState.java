/*
 * Describes the search bar as a list of letters plus a visibility flag, with value-based equality.
 * The reducer changes the letters or the flag by building a new instance.
 */
package app.chooseCountry;

import app.model.Letter;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBarState {
    public final List<Letter> searchBarLetters;
    public final boolean isVisible;

    public SearchBarState() {
        this(0);
    }

    /**
     * Default: no letters, bar visible.
     */
    public SearchBarState(final int n) {
        this(EmptyList.INSTANCE, true);
    }

    public SearchBarState(final List<Letter> searchBarLetters, final boolean isVisible) {
        Intrinsics.checkNotNullParameter(searchBarLetters, "searchBarLetters");
        this.searchBarLetters = searchBarLetters;
        this.isVisible = isVisible;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchBarState)) {
            return false;
        }
        final SearchBarState searchBarState = (SearchBarState)o;
        return Intrinsics.areEqual(this.searchBarLetters, searchBarState.searchBarLetters) && this.isVisible == searchBarState.isVisible;
    }

    @Override
    public int hashCode() {
        final int hashCode = this.searchBarLetters.hashCode();
        final boolean isVisible = this.isVisible;
        int n = 0;
        if (isVisible) {
            n = 1;
        }
        // The flag adds 1 or 0. For the default state the empty list hashes to 1 under the List
        // contract, giving 1*31 + 1 = 32.
        return hashCode * 31 + n;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SearchBarState(searchBarLetters=");
        sb.append(this.searchBarLetters);
        sb.append(", isVisible=");
        sb.append(this.isVisible);
        sb.append(')');
        return sb.toString();
    }
}
