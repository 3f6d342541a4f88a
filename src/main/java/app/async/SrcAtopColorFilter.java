/*
 * Builds a color filter that paints one color with SRC_ATOP, tinting only where something is
 * already drawn.
 */
package app.async;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class SrcAtopColorFilter extends PorterDuffColorFilter {
    public SrcAtopColorFilter(int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
