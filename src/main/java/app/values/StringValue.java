/*
 * A ValueHolder that returns the given string unchanged from both getValue and toString, with
 * equality based on that string.
 */
package app.values;


import kotlin.jvm.internal.Intrinsics;
public final class StringValue implements ValueHolder {
    public final String value;

    public StringValue(String str) {
        this.value = str;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringValue)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((StringValue) obj).value);
    }

    public int hashCode() {
        // equals tolerates a null value, but hashCode needs the string to be non-null.
        return this.value.hashCode();
    }
}
