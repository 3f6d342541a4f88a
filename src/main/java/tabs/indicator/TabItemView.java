/*
 * View that reads a tab item's text, icon and custom layout id from XML attributes at construction
 * and keeps them in final fields.
 */
package tabs.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.codec.StringUtils;

import compat.DrawableResources;

public class TabItemView extends View {

    public final CharSequence text;
    public final Drawable icon;
    public final int customLayoutId;

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, StringUtils.TAB_ITEM);
        // Indexes 2, 0 and 1 refer to positions in the StringUtils.TAB_ITEM attribute array, so
        // they must match that array's order.
        this.text = array.getText(2);
        int resourceId;
        Drawable drawable;
        // When the attribute holds a nonzero resource id, the drawable is resolved through
        // DrawableResources. Otherwise getDrawable reads the value directly and returns null when
        // the attribute is absent.
        if (array.hasValue(0) && (resourceId = array.getResourceId(0, 0)) != 0) {
            drawable = DrawableResources.getDrawable(context, resourceId);
        } else {
            drawable = array.getDrawable(0);
        }

        this.icon = drawable;
        this.customLayoutId = array.getResourceId(1, 0);
        // recycle must come after every read, and the TypedArray must not be used afterwards.
        array.recycle();
    }
}
