/*
 * Reads string preferences via the helper as a two-argument function.
 */
package uz.mytaxi.core.util

import kotlin.jvm.internal.Lambda

internal class StringGetter(
    private val helper: SharedPreferenceHelper,
) : Lambda<String>(
    2,
),
    (String, String) -> String {
    /**
     * Missing keys return non-null d.
     */
    override fun invoke(k: String, d: String): String =
        helper.preferences.getString(k, d) as String
}
