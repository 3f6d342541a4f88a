// Stand-in for com.mapbox.bindgen.Expected (Mapbox's native-binding support, not served): a
// result that holds either an error or a value.
package com.mapbox.bindgen

class Expected<E, V> internal constructor(private val error: E?, private val value: V?, private val isErr: Boolean) {
    fun interface Action<T> {
        fun run(value: T)
    }

    fun isError(): Boolean = isErr

    fun isValue(): Boolean = !isErr

    fun getError(): E? = error

    fun getValue(): V? = value

    fun onError(action: Action<E>): Expected<E, V> {
        if (isErr) action.run(error as E)
        return this
    }

    fun onValue(action: Action<V>): Expected<E, V> {
        if (!isErr) action.run(value as V)
        return this
    }
}

/** The value of an Expected that carries no value. */
class None private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(): None = INSTANCE

        private val INSTANCE = None()
    }
}
