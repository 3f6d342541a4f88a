/*
 * Wraps SharedPreferences.Editor.putString as a two-argument function bound to one editor.
 */
package uz.mytaxi.core.util

import android.content.SharedPreferences
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StringSetter(
    editor: SharedPreferences.Editor,
) : FunctionReferenceImpl(
    2,
    editor,
    SharedPreferences.Editor::class.java,
    "putString",
    "putString(Ljava/lang/String;Ljava/lang/String;)Landroid/content/SharedPreferences\$Editor;",
    0,
),
    (String?, String?) -> Any? {
    /**
     * A null p2 removes key p1 instead of storing a value; the editor is returned.
     */
    override fun invoke(p1: String?, p2: String?): SharedPreferences.Editor =
        (this.receiver as SharedPreferences.Editor).putString(p1, p2)
}
