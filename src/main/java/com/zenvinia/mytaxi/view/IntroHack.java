/*
 * View that takes the full width it is offered and derives its height from a fixed 640:570
 * width-to-height ratio, ignoring the height spec entirely.
 */
package com.zenvinia.mytaxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IntroHack extends View {

    public IntroHack(Context context) {
        super(context);
    }

    public IntroHack(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public IntroHack(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 1080 gives 1080 * 570 / 640 = 961.875, which is rounded up to 962.
        int measuredHeight = (int) Math.ceil(measuredWidth * 570f / 640f);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
