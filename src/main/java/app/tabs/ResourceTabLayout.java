/*
 * A TabLayout that runs extra work after any addView overload adds a child. The super call turns
 * the child into a tab, so bindTabText runs afterwards. It copies the child's view_tag tag onto
 * that tab's view. When the child is a ResourceTextTabView holding a string resource id, it also
 * sets the tab text from that resource.
 */
package app.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.zenvinia.mytaxi.R;

public final class ResourceTabLayout extends TabLayout {

    public ResourceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void addView(View child) {
        super.addView(child);
        bindTabText(child, getTabCount() - 1);
    }

    @Override
    public final void addView(View child, int index) {
        super.addView(child, index);
        // A negative index is read as the last tab.
        bindTabText(child, index < 0 ? getTabCount() - 1 : index);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        bindTabText(child, index < 0 ? getTabCount() - 1 : index);
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        bindTabText(child, getTabCount() - 1);
    }

    public final void bindTabText(View child, int tabIndex) {
        TabLayout.Tab tab = getTabAt(tabIndex);

        if (tab != null && tab.view != null)
            tab.view.setTag(R.id.view_tag, child == null ? null : child.getTag(R.id.view_tag));

        ResourceTextTabView resourceChild =
                child instanceof ResourceTextTabView ? (ResourceTextTabView) child : null;

        Integer textResourceId =
                resourceChild == null ? null : resourceChild.getTextResourceId();

        // Children that are not ResourceTextTabView, or that hold no id, keep whatever text the
        // tab already has.
        if (textResourceId == null) return;

        tab = getTabAt(tabIndex);
        if (tab != null) {
            tab.setText(getContext().getResources().getText(textResourceId));
        }
    }
}
