/*
 * Immutable name and value pair for one HTTP header. SerializedName pins the Gson keys to "name"
 * and "value" whatever the Java fields are called. The constructor rejects null for either string,
 * which is why hashCode can call hashCode on both fields without null checks.
 */
package app.logging.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;


public final class HttpHeader {

    @SerializedName("name")
    private final String name;

    @SerializedName("value")
    private final String value;

    @Override
    public final String toString() {
        return new StringBuilder("HttpHeader(name=").append(this.name).append(", value=").append(this.value).append(')').toString();
    }

    public HttpHeader(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");

        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpHeader)) {
            return false;
        }
        HttpHeader httpHeader = (HttpHeader) obj;
        if (!Intrinsics.areEqual(this.name, httpHeader.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, httpHeader.value);
    }

    @Override
    public final int hashCode() {
        // The name is weighted by 31, so swapping name and value usually gives a different hash,
        // e.g. ("a","b") differs from ("b","a").
        return this.value.hashCode() + (this.name.hashCode() * 31);
    }
}
