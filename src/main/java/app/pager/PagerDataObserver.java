/*
 * Watches a pager adapter's data set and, on each change, brings a page indicator back in line
 * with it. It reads the page count and current item from the indicator's bound pager. It sets the
 * indicator's selected, selecting and last-selected positions to that item and ends any running
 * indicator animation. Only then does it pass the new count to setCount. Nothing happens while the
 * indicator has no pager or the pager has no adapter.
 */
package app.pager;

import android.animation.Animator;
import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import com.rd.animation.controller.AnimationController;
import com.rd.animation.type.BaseAnimation;

public final class PagerDataObserver extends DataSetObserver {
    public final PageIndicatorView indicator;

    public PagerDataObserver(final PageIndicatorView pageIndicatorView) {
        super();
        this.indicator = pageIndicatorView;
    }

    @Override
    public void onChanged() {
        ViewPager viewPager = this.indicator.viewPager;
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        final int count = this.indicator.viewPager.getAdapter().getCount();
        final int currentItem = this.indicator.viewPager.getCurrentItem();
        // All three positions are set to the current item, so the indicator meets the new count
        // with no transition pending from an old position.
        this.indicator.manager.indicator().selectedPosition = currentItem;
        this.indicator.manager.indicator().selectingPosition = currentItem;
        this.indicator.manager.indicator().lastSelectedPosition = currentItem;
        // Stop any running indicator animation before the count changes
        final AnimationController animationManager = this.indicator.manager.animation.animationController;
        if (animationManager != null) {
            final BaseAnimation handler = animationManager.runningAnimation;
            if (handler != null) {
                final Animator animator = handler.animator;
                // Only a started animator is ended; end() moves it to its final state before the
                // count is replaced.
                if (animator != null && animator.isStarted()) {
                    handler.animator.end();
                }
            }
        }

        this.indicator.setCount(count);
    }
}
