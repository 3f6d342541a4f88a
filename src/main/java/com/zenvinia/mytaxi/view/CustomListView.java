/*
 * ListView that ignores the height constraint from its parent and measures against a very large
 * AT_MOST bound, so it grows tall enough to hold every row.
 */
package com.zenvinia.mytaxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView {

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int width, int height) {
        // (1 << 24) - 1 equals View.MEASURED_SIZE_MASK, the largest size a measured dimension can
        // carry.
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 24) - 1, MeasureSpec.AT_MOST);
        getLayoutParams();
        super.onMeasure(width, heightMeasureSpec);
    }
}
