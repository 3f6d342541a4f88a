/*
 * A FrameLayout that is always measured as a square whose side equals the width size offered by
 * the parent.
 */
package com.zenvinia.mytaxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public SquareFrameLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Both specs are forced to EXACTLY with the offered width, so the parent's height is
        // ignored; e.g. a 720 px width offer gives 720 x 720.
        int widthMode = MeasureSpec.EXACTLY;
        //noinspection SuspiciousNameCombination
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(width, widthMode));
    }

}
