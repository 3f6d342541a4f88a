/*
 * Adds horizontal offsets to RecyclerView items: a left offset on the first item, a right offset
 * on the last, and zero on all sides for every item between them.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * @noinspection NullableProblems
 */
public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Offset in pixels: the last item gets 80 on its right, and the first item gets 80 - 90 = -10
     * on its left.
     */
    public final int spacing = 80;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(view);
        // With a single item, position 0 matches here first, so that item gets no right offset.
        if (position == 0) {
            rect.left = spacing - 90;
        } else if (position == adapter.getItemCount() - 1) {
            rect.right = spacing;
        } else {
            rect.set(0, 0, 0, 0);
        }
    }
}
