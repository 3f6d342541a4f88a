/*
 * Wraps SharedPreferences.getLong as a two-argument function bound to one preferences instance.
 */
package uz.mytaxi.core.util

import android.content.SharedPreferences
import kotlin.jvm.internal.FunctionReferenceImpl

internal class LongGetter(
    preferences: SharedPreferences,
) : FunctionReferenceImpl(
    2,
    preferences,
    SharedPreferences::class.java,
    "getLong",
    "getLong(Ljava/lang/String;J)J",
    0,
),
    (String?, Long) -> Any? {
    /**
     * Missing key p1 yields default p2.
     */
    override fun invoke(p1: String?, p2: Long): Long =
        (this.receiver as SharedPreferences).getLong(p1, p2)
}
