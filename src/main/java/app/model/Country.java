/*
 * Value type for one country entry with a name, a code and a region code. It implements
 * CountryList, as Letter does, so both kinds can share one list. Equality, hashing and toString
 * all use the same three fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;



public final class Country implements CountryList {
    public final String code;
    public final String name;
    public final String regionCode;

    /**
     * Only code is checked for null; name and regionCode may be null, and the methods below handle
     * that.
     */
    public Country(String name, String code, String regionCode) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.name = name;
        this.code = code;
        this.regionCode = regionCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Country)) {
            return false;
        }
        Country copy = (Country) obj;
        if (!Intrinsics.areEqual(this.name, copy.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, copy.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.regionCode, copy.regionCode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined in the order name, code, regionCode with factor 31. For example,
        // name null, code "a" (hash 97) and regionCode null give (97 + 0) * 31 + 0 = 3007.
        int hashCode = (this.name == null ? 0 : this.name.hashCode()) * 31;
        int hashCode2 = (this.code.hashCode() + hashCode) * 31;
        return (this.regionCode == null ? 0 : this.regionCode.hashCode()) + hashCode2;
    }

    @Override
    public final String toString() {
        StringBuilder j = new StringBuilder("Country(name=");
        j.append(this.name);
        j.append(", code=");
        j.append(this.code);
        j.append(", regionCode=");
        return j.append(this.regionCode).append(')').toString();
    }
}
