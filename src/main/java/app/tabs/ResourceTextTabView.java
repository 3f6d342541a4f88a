/*
 * A TabItem carrying an optional string resource id, given at construction. ResourceTabLayout
 * reads that id to set the tab text, and a null id leaves the text unchanged.
 */
package app.tabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabItem;

@SuppressLint("ViewConstructor")
public final class ResourceTextTabView extends TabItem {

    public final Integer resourceId;

    public ResourceTextTabView(Context context, AttributeSet attrs, Integer textResourceId) {
        super(context, attrs);
        resourceId = textResourceId;
    }

    public final Integer getTextResourceId() {
        return resourceId;
    }
}
