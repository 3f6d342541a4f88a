/*
 * Holds one immutable snapshot of the choose-country screen: toolbar, search bar and search field
 * sub-states, a flag for whether the search query is empty, and the list of countries. The reducer
 * builds a fresh instance for every message. Value-based equals and hashCode let two snapshots
 * with the same contents compare equal.
 */
package app.chooseCountry;

import app.model.CountryList;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseCountryState {
    public final ToolbarState toolbarState;
    public final SearchBarState searchBarState;
    public final SearchFieldState searchFieldState;
    public final boolean searchQueryIsEmpty;
    public final List<CountryList> countries;

    public ChooseCountryState() {
        this(0);
    }

    /**
     * Default snapshot: default toolbar and search bar, search field and its clear button hidden,
     * query treated as empty, and no countries.
     */
    public ChooseCountryState(final int n) {
        this(new ToolbarState(0), new SearchBarState(0), new SearchFieldState(false, false), true, EmptyList.INSTANCE);
    }

    public ChooseCountryState(final ToolbarState toolbarState, final SearchBarState searchBarState, final SearchFieldState searchFieldState, final boolean searchQueryIsEmpty, final List<? extends CountryList> countries) {
        // Every reference field is rejected when null, so readers of the public fields need no
        // null checks.
        Intrinsics.checkNotNullParameter(toolbarState, "toolbarState");
        Intrinsics.checkNotNullParameter(searchBarState, "searchBarState");
        Intrinsics.checkNotNullParameter(searchFieldState, "searchFieldState");
        Intrinsics.checkNotNullParameter(countries, "countries");
        this.toolbarState = toolbarState;
        this.searchBarState = searchBarState;
        this.searchFieldState = searchFieldState;
        this.searchQueryIsEmpty = searchQueryIsEmpty;
        // The cast only narrows the wildcard type and does no run-time check; the list is stored
        // as passed.
        this.countries = (List<CountryList>) countries;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChooseCountryState)) {
            return false;
        }
        final ChooseCountryState chooseCountryState = (ChooseCountryState)o;
        // Fields are compared in declaration order, stopping at the first mismatch; countries use
        // List.equals, so the order of entries matters.
        return Intrinsics.areEqual(this.toolbarState, chooseCountryState.toolbarState) && Intrinsics.areEqual(this.searchBarState, chooseCountryState.searchBarState) && Intrinsics.areEqual(this.searchFieldState, chooseCountryState.searchFieldState) && this.searchQueryIsEmpty == chooseCountryState.searchQueryIsEmpty && Intrinsics.areEqual(this.countries, chooseCountryState.countries);
    }

    @Override
    public int hashCode() {
        int hashCode = this.toolbarState.hashCode();
        final int hashCode2 = this.searchBarState.hashCode();
        final int hashCode3 = this.searchFieldState.hashCode();
        final boolean searchQueryIsEmpty = this.searchQueryIsEmpty;
        int n = 0;
        if (searchQueryIsEmpty) {
            n = 1;
        }
        // Combines the five fields with multiplier 31 in the same order as equals, with the
        // boolean counting as 1 or 0, so equal snapshots hash equally.
        return (((hashCode * 31 + hashCode2) * 31 + hashCode3) * 31 + n) * 31 + this.countries.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ChooseCountryState(toolbarState=");
        sb.append(this.toolbarState);
        sb.append(", searchBarState=");
        sb.append(this.searchBarState);
        sb.append(", searchFieldState=");
        sb.append(this.searchFieldState);
        sb.append(", searchQueryIsEmpty=");
        sb.append(this.searchQueryIsEmpty);
        sb.append(", countries=");
        sb.append(this.countries);
        sb.append(')');
        return sb.toString();
    }
}
