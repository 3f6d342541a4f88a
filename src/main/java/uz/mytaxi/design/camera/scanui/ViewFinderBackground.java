/*
 * Overlay that fills the whole view with a translucent dim colour, then erases one rectangle so
 * whatever lies beneath shows through. The colour comes from a styled attribute and can be changed
 * later through setBackgroundColor. The cut-out comes from setViewFinderRect, and both setters
 * invalidate so that onDraw repeats the two steps.
 */
package uz.mytaxi.design.camera.scanui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.zenvinia.mytaxi.R;

public final class ViewFinderBackground extends View {

    public Paint backgroundPaint;
    public final Paint clearPaint;
    /**
     * Null until setViewFinderRect is called; while it is null, the whole view stays dimmed.
     */
    public Rect viewFinderRect;

    public ViewFinderBackground(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ViewFinderBackground, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "theme.obtainStyledAttrib\u2026ewFinderBackground, 0, 0)");
        // The dim colour. The default is black at alpha 0xB3, which is 179/255, about 70% opaque.
        int color = obtainStyledAttributes.getColor(R.styleable.ViewFinderBackground_viewFinderBackgroundColor, Color.parseColor("#B3000000"));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.backgroundPaint = paint;
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR sets the covered pixels to fully transparent rather than blending over them.
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint2.setStyle(Paint.Style.FILL);
        this.clearPaint = paint2;
        // A hardware layer gives the view its own buffer, so CLEAR erases only this view's dim
        // fill.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // The fill must come first, because clearing before filling would leave no hole.
        canvas.drawPaint(this.backgroundPaint);
        Rect rect = this.viewFinderRect;
        if (rect != null) {
            canvas.drawRect(rect, this.clearPaint);
        }
    }

    /**
     * Recolours only the dim paint; super is not called, so the View's own background drawable
     * stays as it was.
     */
    @Override
    public void setBackgroundColor(int i) {
        this.backgroundPaint.setColor(i);
        invalidate();
    }

    /**
     * The Rect is kept by reference and read in this view's canvas coordinates; later changes to
     * that same object show only at the next redraw.
     */
    public final void setViewFinderRect(Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "viewFinderRect");
        this.viewFinderRect = rect;
        invalidate();
    }
}
