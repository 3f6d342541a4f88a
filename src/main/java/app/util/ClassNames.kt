/*
 * Exposes the canonical names of FirstClass and SecondClass as static string fields.
 */
package app.util

import components.FirstClass
import components.SecondClass

object ClassNames {

    @JvmField
    val firstClassName: String = FirstClass::class.java.canonicalName

    @JvmField
    val secondClassName: String = SecondClass::class.java.canonicalName
}
