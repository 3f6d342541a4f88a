/*
 * Backs a Kotlin delegated property with SharedPreferences through two supplied functions. Reads
 * call the getter with the preference name and the default value. Writes call the setter, which
 * returns an Editor, and then apply that Editor. The name is the fixed key when one is given,
 * otherwise the delegated property's own name.
 */
package app.data.common;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class PreferenceDelegate implements ReadWriteProperty<Object, Object> {
    public final String key;
    public final Function2<String, Object, Object> getter;
    public final Object defaultValue;
    public final Function2<String, Object, SharedPreferences.Editor> setter;

    @Override
    public Object getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Function2<String, Object, Object> twoArgFunction = this.getter;
        String name = this.key;
        // A null key falls back to the property name. For example, a property called token with no
        // key reads the preference "token".
        if (name == null) {
            name = property.getName();
        }
        // The getter decides how the default is used when the preference is missing.
        return twoArgFunction.invoke(name, this.defaultValue);
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, Object value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Function2<String, Object, SharedPreferences.Editor> twoArgFunction = this.setter;
        String name = this.key;
        if (name == null) {
            name = property.getName();
        }
        // apply() commits the edit in the background and reports no success or failure. The setter
        // must return an Editor that already holds the change.
        twoArgFunction.invoke(name, value).apply();
    }

    /**
     * The parameters come in the order default, key, getter, setter, which differs from the order
     * of the fields.
     */
    public PreferenceDelegate(Object defaultValue, String key, Function2 getter, Function2 setter) {
        this.key = key;
        this.getter = getter;
        this.defaultValue = defaultValue;
        this.setter = setter;
    }
}
