/*
 * Sets per-item offsets for a RecyclerView laid out in two columns. Each item gets a fixed bottom
 * gap, and the gap between columns is split by position.
 */
package app.ui.help;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int bottomOffset;
    public final int spacing;

    public SpacingDecoration(int bottomOffset, int spacing) {
        this.bottomOffset = bottomOffset;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        int position = recyclerView.getChildAdapterPosition(view);
        rect.bottom = this.bottomOffset;
        // two columns: each item takes half of the horizontal spacing on its inner side
        if (position % 2 != 0) {
            rect.left = this.spacing / 2;
        } else {
            rect.right = this.spacing / 2;
        }
    }
}
