/*
 * Wraps SharedPreferences.Editor.putBoolean as a two-argument function bound to one editor.
 */
package uz.mytaxi.core.util

import android.content.SharedPreferences
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BooleanSetter(
    editor: SharedPreferences.Editor,
) : FunctionReferenceImpl(
    2,
    editor,
    SharedPreferences.Editor::class.java,
    "putBoolean",
    "putBoolean(Ljava/lang/String;Z)Landroid/content/SharedPreferences\$Editor;",
    0,
),
    (String?, Boolean) -> Any? {
    /**
     * Returns the same editor; the value stays staged until commit or apply is called.
     */
    override fun invoke(p1: String?, p2: Boolean): SharedPreferences.Editor =
        (this.receiver as SharedPreferences.Editor).putBoolean(p1, p2)
}
