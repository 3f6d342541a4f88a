/*
 * Holds a Kotlin class together with its full name, obtained once through Koin's getFullName.
 * getValue returns that name, and toString wraps it as q:'name'.
 */
package app.values;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.ext.KClassExtKt;

public final class EncodedValue implements ValueHolder {
    public final String encoded;
    public final KClass<?> source;

    public EncodedValue(KClass<?> type) {
        this.source = type;
        this.encoded = KClassExtKt.getFullName(type);
    }

    @Override
    public String getValue() {
        return this.encoded;
    }

    public String toString() {
        return "q:'" + this.encoded + '\'';
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality needs the exact EncodedValue class and the same name. source itself is never
        // compared, so hashing on the name alone matches equals.
        if (obj != null && Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(EncodedValue.class), Reflection.getOrCreateKotlinClass(obj.getClass())) && Intrinsics.areEqual(this.encoded, ((EncodedValue) obj).encoded)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.encoded.hashCode();
    }
}
