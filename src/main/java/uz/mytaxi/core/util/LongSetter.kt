/*
 * Wraps SharedPreferences.Editor.putLong as a two-argument function bound to one editor.
 */
package uz.mytaxi.core.util

import android.content.SharedPreferences
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The bound editor becomes the receiver, which invoke casts back to call putLong.
 */
internal class LongSetter(
    editor: SharedPreferences.Editor,
) : FunctionReferenceImpl(
    2,
    editor,
    SharedPreferences.Editor::class.java,
    "putLong",
    "putLong(Ljava/lang/String;J)Landroid/content/SharedPreferences\$Editor;",
    0,
),
    (String?, Long) -> Any? {
    override fun invoke(p1: String?, p2: Long): SharedPreferences.Editor =
        (this.receiver as SharedPreferences.Editor).putLong(p1, p2)
}
