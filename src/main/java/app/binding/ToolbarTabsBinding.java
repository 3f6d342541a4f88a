/*
 * Groups a card, a ViewPager2, a TabLayout and a toolbar that a caller has already found, and
 * derives the root from the card's current hierarchy. Nothing in this class links the tabs to the
 * pager.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarTabsBinding implements ViewBinding {

    public final CardView cardView;

    public final ViewPager2 viewPager;

    public final TabLayout tabLayout;

    public final MaterialToolbar toolbar;

    public ToolbarTabsBinding(CardView cardView, ViewPager2 viewPager,
                              TabLayout tabLayout, MaterialToolbar toolbar) {
        this.cardView = cardView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    /** The top of the view tree that this binding's views were inflated into. */
    @Override
    public View getRoot() {
        // Recomputed from cardView on each call; cardView itself is returned if it has no parent.
        return cardView.getRootView();
    }
}
