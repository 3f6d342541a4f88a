/*
 * ViewPager subclass that adds no behavior; both constructors pass their arguments straight to the
 * parent.
 */
package com.zenvinia.mytaxi.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class NewsViewPager extends ViewPager {

    public NewsViewPager(Context context) {
        super(context);
    }

    public NewsViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
