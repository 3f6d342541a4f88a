// Stand-in for com.mapbox.bindgen.Value (Mapbox's native-binding support): a boxed option value.
package com.mapbox.bindgen

class Value(private val contents: Any?) {
    fun getContents(): Any? = contents

    override fun equals(other: Any?): Boolean = other is Value && other.contents == contents

    override fun hashCode(): Int = contents?.hashCode() ?: 0

    override fun toString(): String = contents.toString()
}
