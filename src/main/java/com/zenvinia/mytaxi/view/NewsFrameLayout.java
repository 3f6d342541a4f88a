/*
 * FrameLayout sized to the full width it is offered, with a height taken from a 640:358 ratio and
 * the incoming height spec ignored.
 */
package com.zenvinia.mytaxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NewsFrameLayout extends FrameLayout {

    public NewsFrameLayout(Context context) {
        super(context);
    }

    public NewsFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NewsFrameLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 1080 gives 1080 * 358 / 640 = 604.125, which is rounded up to 605.
        int measuredHeight = (int) Math.ceil(measuredWidth * 358f / 640f);

        // Passing both sizes as EXACTLY makes the layout and its children measure within that
        // fixed box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }
}
