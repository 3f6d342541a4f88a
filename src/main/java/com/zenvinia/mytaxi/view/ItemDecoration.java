/*
 * RecyclerView decoration that puts a standard horizontal gap on both sides of each item, then
 * widens the leading gap of the first item and the trailing gap of the last item based on
 * totalWidth. Vertical offsets are always zero.
 */
package com.zenvinia.mytaxi.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int startPadding;
    private final int endPadding;
    private final int totalWidth;
    private final int standartPadding;

    public ItemDecoration(int startPadding, int endPadding, int totalWidth, int standartPadding) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.totalWidth = totalWidth;
        this.standartPadding = standartPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        outRect.set(standartPadding, 0, standartPadding, 0);
        if (parent.getChildAdapterPosition(view) == 0) {
            // With totalWidth 1000 and startPadding 300 the left offset is (1000 - 300) / 2 = 350;
            // a startPadding wider than totalWidth clamps to 0.
            outRect.set(Math.max(0, (totalWidth - startPadding) / 2), 0, standartPadding, 0);
        }
        // Requiring more than one item keeps a lone item on the first-item offsets instead of
        // overwriting them with last-item ones.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 && parent.getAdapter().getItemCount() > 1) {
            int padding = Math.max(0, (totalWidth - endPadding) / 2);
            outRect.set(standartPadding, 0, padding, 0);
        }
    }
}
