package app.ui.common;

import android.content.res.Resources;
import android.graphics.Outline;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline for views whose bottom corners are rounded.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final Resources resources;

    public RoundedOutlineProvider(Resources resources) {
        super();
        this.resources = resources;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int width = view.getWidth();
        int height = view.getHeight();
        // 16dp scales with density, e.g. 32px at density 2.0.
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, resources.getDisplayMetrics());
        // The top edge starts one radius above the view, so only the bottom corners look rounded.
        outline.setRoundRect(0, 0 - radius, width, height, radius);
    }
}
