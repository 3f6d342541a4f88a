/*
 * Wraps SharedPreferences.getBoolean as a two-argument Kotlin function bound to one preferences
 * instance.
 */
package uz.mytaxi.core.util

import android.content.SharedPreferences
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BooleanGetter(
    preferences: SharedPreferences,
) : FunctionReferenceImpl(
    2,
    preferences,
    SharedPreferences::class.java,
    "getBoolean",
    "getBoolean(Ljava/lang/String;Z)Z",
    0,
),
    (String?, Boolean) -> Any? {
    /**
     * Returns p2 when key p1 is absent from the bound preferences.
     */
    override fun invoke(p1: String?, p2: Boolean): Boolean =
        (this.receiver as SharedPreferences).getBoolean(p1, p2)
}
