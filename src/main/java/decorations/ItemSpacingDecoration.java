/*
 * Sets left and right offsets for items in a RecyclerView. The first item gets startPadding on the
 * left and later items get betweenPadding; the last item also gets endPadding on the right.
 */
package decorations;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
	public final int startPadding;
	public final int betweenPadding;
	public final int endPadding;

	public ItemSpacingDecoration(int startPadding, int betweenPadding, int endPadding) {
		this.startPadding = startPadding;
		this.betweenPadding = betweenPadding;
		this.endPadding = endPadding;
	}

	@Override
	public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
		Intrinsics.checkNotNullParameter(rect, "outRect");
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(recyclerView, "parent");
		Intrinsics.checkNotNullParameter(state, "state");
		// The base call sets rect to zero, so top, bottom and any side not set below stay 0.
		super.getItemOffsets(rect, view, recyclerView, state);
		int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		int itemCount = adapter != null ? adapter.getItemCount() : 0;
		// Example with 3 items and paddings 16, 8, 24: item 0 gets left 16, item 1 gets left 8,
		// and item 2 gets left 8 and right 24. A lone item gets only startPadding.
		if (childAdapterPosition == 0) {
			rect.left = this.startPadding;
		} else if (childAdapterPosition == itemCount - 1) {
			rect.right = this.endPadding;
			rect.left = this.betweenPadding;
		} else {
			rect.left = this.betweenPadding;
		}
	}
}
