/*
 * Subclass of WebImageView that adds no behavior; each of its three constructors passes its
 * arguments straight to the parent.
 */
package com.zenvinia.mytaxi.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gartavan.image.WebImageView;

public class NewsImageView extends WebImageView {

    public NewsImageView(Context context) {
        super(context);
    }

    public NewsImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NewsImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
}
