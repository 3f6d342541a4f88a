/*
 * Tab indicator effect that slides from the start tab to the end tab with eased edges. The leading
 * edge follows a sine curve and the trailing edge follows one minus cosine, so the indicator
 * stretches and then shrinks as it travels. The vertical bounds are left unchanged.
 */
package tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import com.google.android.material.animation.AnimationUtils;

public final class TabIndicatorSineInterpolator extends TabIndicatorInterpolator {
    @Override
    public final void b(TabLayout tabLayout, View startView, View endView, float v, Drawable drawable) {
        RectF start = calculateIndicatorWidthForTab(tabLayout, startView);
        RectF end = calculateIndicatorWidthForTab(tabLayout, endView);

        float left = 0, right = 0;
        // The comparison decides which edge leads: when moving right the right edge leads,
        // otherwise the left edge does.
        if (start.left < end.left) {
            // At v 0.5 the sine fraction is about 0.707 and the cosine fraction about 0.293. So
            // when moving right, the right edge is 70.7% of the way across and the left edge
            // 29.3%. Both fractions reach 1 at v 1.
            left = (float)(1 - Math.cos((v * Math.PI) / 2));
            right = (float)(Math.sin((v * Math.PI) / 2));
        } else {
            left = (float)(Math.sin((v * Math.PI) / 2));
            right = (float)(1 - Math.cos((v * Math.PI) / 2));
        }

        // Edges are truncated to int before lerp, so the fractional pixels in the computed tab
        // rectangles are dropped.
        drawable.setBounds(
                AnimationUtils.lerp((int)start.left, (int)end.left, left),
                drawable.getBounds().top,
                AnimationUtils.lerp((int)start.right, (int)end.right, right),
                drawable.getBounds().bottom
        );
    }
}
