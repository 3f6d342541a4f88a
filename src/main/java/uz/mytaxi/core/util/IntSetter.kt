/*
 * Wraps SharedPreferences.Editor.putInt as a two-argument function bound to one editor.
 */
package uz.mytaxi.core.util

import android.content.SharedPreferences
import kotlin.jvm.internal.FunctionReferenceImpl

internal class IntSetter(
    editor: SharedPreferences.Editor,
) : FunctionReferenceImpl(
    2,
    editor,
    SharedPreferences.Editor::class.java,
    "putInt",
    "putInt(Ljava/lang/String;I)Landroid/content/SharedPreferences\$Editor;",
    0,
),
    (String?, Int) -> Any? {
    /**
     * Stages the int on the editor and returns it; nothing persists before commit or apply.
     */
    override fun invoke(p1: String?, p2: Int): SharedPreferences.Editor =
        (this.receiver as SharedPreferences.Editor).putInt(p1, p2)
}
