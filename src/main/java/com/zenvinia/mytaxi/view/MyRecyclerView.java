/*
 * RecyclerView that detects taps on top of its normal scrolling. A press arms a tap, and a move
 * past the touch slop cancels it. A release near the press point, outside a rectangle built from
 * the view's visible bounds, calls performClick. The return value is always the superclass's.
 */
package com.zenvinia.mytaxi.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public final class MyRecyclerView extends RecyclerView {

    public int downX;
    public int downY;
    /**
     * How far, in pixels, a finger may drift and still count as a tap, taken from the system
     * ViewConfiguration.
     */
    public final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    public boolean isTapPending;

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled = super.onTouchEvent(motionEvent);
        Integer action;
        Rect rect;
        if (motionEvent != null) {
            action = Integer.valueOf(motionEvent.getAction());
        } else {
            action = null;
        }
        if (action != null && action.intValue() == MotionEvent.ACTION_DOWN) {
            this.downX = (int) motionEvent.getRawX();
            this.downY = (int) motionEvent.getRawY();
            this.isTapPending = true;
        } else if (action != null && action.intValue() == MotionEvent.ACTION_MOVE) {
            // Drift over the slop on either axis disarms the tap until the next press. With a slop
            // of 8, a 9-pixel drift cancels it.
            if (Math.abs(motionEvent.getRawX() - ((float) this.downX)) > ((float) this.touchSlop) || Math.abs(motionEvent.getRawY() - ((float) this.downY)) > ((float) this.touchSlop)) {
                this.isTapPending = false;
            }
        } else if (action != null && action.intValue() == MotionEvent.ACTION_UP && this.isTapPending && Math.abs(motionEvent.getRawX() - ((float) this.downX)) < ((float) this.touchSlop) && Math.abs(motionEvent.getRawY() - ((float) this.downY)) < ((float) this.touchSlop)) {
            // The release must be strictly under the slop on both axes, so a drift of exactly the
            // slop does not click.
            rect = new Rect();
            getGlobalVisibleRect(rect);
            // Left is replaced by the left padding and top is shifted down by the top padding,
            // while right and bottom keep their global values. A release inside this area does not
            // click.
            rect.left = getPaddingLeft();
            rect.top = getPaddingTop() + rect.top;
            if (!rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                performClick();
            }
        }
        return handled;
    }

    public MyRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }
}
