/*
 * FrameLayout whose children receive touches normally, while its ancestors are kept from
 * intercepting the gesture.
 */
package com.zenvinia.mytaxi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public final class TouchEventInterceptorLayout extends FrameLayout {

    public TouchEventInterceptorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        // Called after super because ViewGroup clears this flag on ACTION_DOWN.
        requestDisallowInterceptTouchEvent(true);
        return handled;
    }
}
