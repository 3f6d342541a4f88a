/*
 * ImageView that fills the width it is offered and sets its height from the drawable's intrinsic
 * aspect ratio; with no drawable it measures the usual way.
 */
package com.zenvinia.mytaxi.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MatchWidthImageView extends ImageView {

    public MatchWidthImageView(Context context) {
        super(context);
    }

    public MatchWidthImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MatchWidthImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            // A 200x100 drawable in a slot 1080 wide gives a height of 1080 * 100 / 200 = 540,
            // whatever the height spec says.
            int measuredHeight = (int) Math.ceil(measuredWidth * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
