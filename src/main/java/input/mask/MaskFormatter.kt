package input.mask

import be.a_2
import be.c_2
import com.redmadrobot.inputmask.helper.Mask

class MaskFormatter(format: String, customNotations: List<c_2>) :
    Mask(ka.a_2.q(format), customNotations) {
    companion object {
        /**
         * A plain HashMap, so access from more than one thread needs outside locking.
         */
        @JvmField
        val cache = HashMap<String, MaskFormatter>()
    }

    // The mask is applied to the reversed text, so the result is reversed back
    override fun a(mask: a_2): Mask.a_2 {
        val project = mask.a()

        val template = super.a(project)

        // Fields c and d pass through unchanged; b is reversed with the standard library call, a
        // through its own a().
        return Mask.a_2(
            template.a.a(),
            template.b.reversed(),
            template.c,
            template.d
        )
    }

    override fun b(mask: a_2): MaskCursor = ReverseMaskCursor(
        mask
    )
}
