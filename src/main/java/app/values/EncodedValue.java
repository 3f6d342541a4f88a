package app.values;

import kotlin.jvm.internal.Intrinsics;
import app.reflect.c_2;

import zi.b_2;
import zi.h_2;

/**
 * Keeps the source alongside its encoding, which is computed once here and never recomputed.
 */
public final class EncodedValue implements ValueHolder {
    public final String encoded;
    public final c_2<?> source;

    public EncodedValue(b_2 type) {
        this.source = type;
        this.encoded = fl.a_2.a(type);
    }

    @Override
    public String getValue() {
        return this.encoded;
    }

    /**
     * Quotes the encoding, so "abc" prints as q:'abc'.
     */
    public String toString() {
        return "q:'" + this.encoded + '\'';
    }

    /**
     * Only the encoding takes part in equality and hashing, so different sources with the same
     * encoding are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && Intrinsics.areEqual(h_2.a(EncodedValue.class), h_2.a(obj.getClass())) && Intrinsics.areEqual(this.encoded, ((EncodedValue) obj).encoded)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.encoded.hashCode();
    }
}
