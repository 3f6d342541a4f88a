/*
 * Holds two visibility flags, one for the search field and one for its clear button, with equality
 * and hashing based only on those two values.
 */
package app.chooseCountry;

public final class SearchFieldState {
    public final boolean isSearchFieldVisible;
    public final boolean isClearSearchFieldVisible;

    /**
     * Default: both the field and its clear button hidden.
     */
    public SearchFieldState() {
        this(false, false);
    }

    public SearchFieldState(final boolean isSearchFieldVisible, final boolean isClearSearchFieldVisible) {
        this.isSearchFieldVisible = isSearchFieldVisible;
        this.isClearSearchFieldVisible = isClearSearchFieldVisible;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchFieldState)) {
            return false;
        }
        final SearchFieldState searchFieldState = (SearchFieldState)o;
        return this.isSearchFieldVisible == searchFieldState.isSearchFieldVisible && this.isClearSearchFieldVisible == searchFieldState.isClearSearchFieldVisible;
    }

    @Override
    public int hashCode() {
        final boolean isSearchFieldVisible = this.isSearchFieldVisible;
        // n is the hash contribution of a true flag and is reused for the second flag.
        final int n = 1;
        int n2;
        if (isSearchFieldVisible) {
            n2 = 1;
        }
        else {
            n2 = 0;
        }
        final int n3 = n2 * 31;
        final boolean isClearSearchFieldVisible = this.isClearSearchFieldVisible;
        int n4;
        if (isClearSearchFieldVisible) {
            n4 = n;
        }
        else {
            n4 = 0;
        }
        // The result is fieldFlag*31 + clearFlag, so the four combinations hash to 0, 1, 31 and 32
        // and never collide.
        return n3 + n4;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SearchFieldState(isSearchFieldVisible=");
        sb.append(this.isSearchFieldVisible);
        sb.append(", isClearSearchFieldVisible=");
        sb.append(this.isClearSearchFieldVisible);
        sb.append(')');
        return sb.toString();
    }
}
