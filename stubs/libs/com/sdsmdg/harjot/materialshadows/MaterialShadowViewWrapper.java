// Stand-in for com.sdsmdg.harjot.materialshadows.MaterialShadowViewWrapper (MaterialShadows, not
// served): lays out its children as a RelativeLayout does; the computed shadows are left out.
package com.sdsmdg.harjot.materialshadows;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MaterialShadowViewWrapper extends RelativeLayout {
    public MaterialShadowViewWrapper(Context context) {
        super(context);
    }

    public MaterialShadowViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialShadowViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
