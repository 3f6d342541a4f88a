/*
 * Draws the drawer arrow icon from DrawerArrowDrawable and, while showBadge is true, a filled
 * circle over it as a badge.
 */
package decorations;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;


public final class BadgeDrawable extends DrawerArrowDrawable {
	public final Paint paint = new Paint();

	public BadgeDrawable(Context context) {
		super(context);
		this.paint.setColor(-65536);
		this.paint.setAntiAlias(true);
		Paint paint = new Paint();
		paint.setColor(-1);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(getIntrinsicHeight() * 0.25F);
	}

	/**
	 * Read on each draw, so a change shows the next time the drawable is drawn.
	 */
	public boolean showBadge = true;

	@Override
	public final void draw(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		super.draw(canvas);
		if (showBadge) {
			// Red dot in the top-right corner of the bounds
			Rect bounds = getBounds();
			Intrinsics.checkNotNullExpressionValue(bounds, "bounds");
			// Positions scale with the bounds: for 96x96 bounds the circle is centred at (84, 12)
			// with radius 24.
			float width = bounds.width() * 0.875F;
			float height = bounds.height() * 0.125F;
			float width2 = bounds.width() * 0.25F;
			canvas.drawCircle(width, height, width2, this.paint);
		}
	}
}
