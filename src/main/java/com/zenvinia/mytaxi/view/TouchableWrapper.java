/*
 * A FrameLayout that reports every touch event to a stored listener after its children have
 * handled it.
 */
package com.zenvinia.mytaxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchableWrapper extends FrameLayout {

    private OnTouchListener onTouchListener;

    public TouchableWrapper(Context context) {
        super(context);
    }

    public TouchableWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the listener for dispatchTouchEvent instead of passing it to the base class, so the
     * view's own onTouch path never calls it.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        onTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = super.dispatchTouchEvent(ev);
        if (onTouchListener != null) {
            // The listener's return value is ignored; the children's result is what gets returned.
            onTouchListener.onTouch(this, ev);
        }
        return result;
    }
}
