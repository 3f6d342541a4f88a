/*
 * Draws one dot per page and moves the selection between them, keeping its dot data in the
 * Indicator returned by manager.indicator(). init sets the sizes from the screen density and sets
 * the two colours. setCount and setSelection update that Indicator, then request a layout, a
 * redraw or an animation. onMeasure and onDraw read the same Indicator and padding, so the
 * measured size fits the dots DrawController paints.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Indicator;

/**
 * A row of dots for a pager: one dot a page, the current page's dot in the selected colour.
 */
public class PageIndicatorView extends View implements IndicatorController.IndicatorView {
    public IndicatorController manager;
    public ViewPager viewPager;

    public PageIndicatorView(Context context) {
        super(context);
        init();
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        manager = new IndicatorController(this);
        Indicator indicator = manager.indicator();
        float density = getResources().getDisplayMetrics().density;
        // At density 2.0 this gives radius 12 and padding 16; the cast truncates, so density 1.5
        // gives 9 and 12.
        indicator.radius = (int) (6 * density);
        indicator.padding = (int) (8 * density);
        indicator.selectedColor = Color.parseColor("#ffffff");
        indicator.unselectedColor = Color.parseColor("#33ffffff");
    }

    /** Sets the number of dots; the selection stays inside the new range. */
    public void setCount(int count) {
        Indicator indicator = manager.indicator();
        if (count < 0 || indicator.count == count) {
            return;
        }
        indicator.count = count;
        // With count 0, last is 0 rather than -1. Shrinking from 5 dots to 3 with page 4 selected
        // moves all three positions to 2.
        int last = Math.max(count - 1, 0);
        if (indicator.selectedPosition > last) {
            indicator.selectedPosition = last;
            indicator.selectingPosition = last;
            indicator.lastSelectedPosition = last;
        }
        requestLayout();
        invalidate();
    }

    /** Moves the selection to the page at position, animating as the animation type asks. */
    public void setSelection(int position) {
        Indicator indicator = manager.indicator();
        if (indicator.count <= 0) {
            return;
        }
        // The position is clamped to 0..count-1, so 7 with 5 dots selects 4.
        position = Math.max(0, Math.min(position, indicator.count - 1));
        if (position == indicator.selectedPosition) {
            return;
        }
        // The old position is saved first because the drop runs from lastSelectedPosition to
        // selectedPosition.
        indicator.lastSelectedPosition = indicator.selectedPosition;
        indicator.selectingPosition = position;
        indicator.selectedPosition = position;
        manager.animation.animationController.animate(getPaddingLeft(), getPaddingTop());
    }

    public void setAnimationType(AnimationType type) {
        manager.indicator().animationType = type == null ? AnimationType.NONE : type;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Indicator indicator = manager.indicator();
        int diameter = indicator.radius * 2;
        // Three dots of radius 12 with padding 16 are 3*24 + 2*16 = 104 px wide. DROP needs three
        // radii of height because the dots are drawn two radii down.
        int width = indicator.count == 0 ? 0 : indicator.count * diameter + (indicator.count - 1) * indicator.padding;
        int height = indicator.animationType == AnimationType.DROP ? indicator.radius * 3 : diameter;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        manager.attributes.drawController.draw(canvas, manager.indicator(), getPaddingLeft(), getPaddingTop());
    }
}
