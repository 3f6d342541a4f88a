/*
 * Wraps SharedPreferences.getInt as a two-argument function bound to one preferences instance.
 */
package uz.mytaxi.core.util

import android.content.SharedPreferences
import kotlin.jvm.internal.FunctionReferenceImpl

internal class IntGetter(
    preferences: SharedPreferences,
) : FunctionReferenceImpl(
    2,
    preferences,
    SharedPreferences::class.java,
    "getInt",
    "getInt(Ljava/lang/String;I)I",
    0,
),
    (String?, Int) -> Any? {
    /**
     * Gives p2 when key p1 is missing.
     */
    override fun invoke(p1: String?, p2: Int): Int =
        (this.receiver as SharedPreferences).getInt(p1, p2)
}
