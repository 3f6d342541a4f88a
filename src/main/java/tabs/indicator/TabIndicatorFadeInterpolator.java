/*
 * Tab indicator effect that jumps between tabs instead of sliding. In the first half of the offset
 * the indicator stays under the start tab and fades out; in the second half it moves under the end
 * tab and fades in.
 */
package tabs.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import com.google.android.material.animation.AnimationUtils;

public final class TabIndicatorFadeInterpolator extends TabIndicatorInterpolator {
    @Override
    public final void b(TabLayout tabLayout, View startView, View endView, float v, Drawable drawable) {
        RectF rectF = calculateIndicatorWidthForTab(tabLayout, v < 0.5F ? startView : endView);

        float alpha;
        if (v < 0.5F) {
            // At v 0.25 alpha is 0.5. At v 0.5 the second branch gives 0, so the indicator is
            // invisible at the switch point.
            alpha = AnimationUtils.lerp(1, 0, 0, 0.5F, v);
        } else {
            alpha = AnimationUtils.lerp(0, 1, 0.5F, 1, v);
        }

        // Only left and right change; top and bottom keep the drawable's current bounds.
        drawable.setBounds(
                (int)rectF.left,
                drawable.getBounds().top,
                (int)rectF.right,
                drawable.getBounds().bottom
        );

        // Alpha in the range 0 to 1 is scaled to 0 to 255. For example, 0.5 becomes 127 after
        // truncation.
        drawable.setAlpha((int)(alpha * 255));
    }
}
